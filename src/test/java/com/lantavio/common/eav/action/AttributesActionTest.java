/*
 * Tests the attribute actions end to end: each test makes its own EavEntity through the service
 * bean, calls the action URLs with call from JsonActionTestCase and checks the deserialized JSON.
 * JSON numbers come back as Long, so counts are compared as 2L and numbers from earlier answers
 * are compared as returned. Queries are scoped to an eavNo the test just created, or rows are
 * picked by attrNo with row, so attributes left by other tests do not change the counts.
 */
package com.lantavio.common.eav.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lantavio.common.eav.dto.EavEntityDTO;
import com.lantavio.common.eav.service.IEavEntityService;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AttributesActionTest extends JsonActionTestCase<AttributesAction> {

	private String eavEntity(String entityType) {
		EavEntityDTO dto = new EavEntityDTO();
		dto.setEavName(entityType);
		dto.setEntityType(entityType);
		applicationContext.getBean(IEavEntityService.class).saveEavEntity(dto);
		// Relies on saveEavEntity writing the generated eavNo back into the DTO.
		return dto.getEavNo().toString();
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> save(String eavNo, String asName, String type) throws Exception {
		// No attrName is sent, so the action must generate one; attrCode is the upper-cased alias,
		// "Birthday" giving "BIRTHDAY". The attributesDTO echoed in the answer is returned.
		Map<String, Object> answer = (Map<String, Object>) call("/attributes/save.action",
				"attributesDTO.attrAsName", asName, "attributesDTO.attrType", type,
				"attributesDTO.attrCode", asName.toUpperCase(), "attributesDTO.length", "20", "attributesDTO.eavNo", eavNo);
		return (Map<String, Object>) answer.get("attributesDTO");
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> find(String... params) throws Exception {
		// The page sits under attrsDto in the answer, a map with total, rows and data.
		return (Map<String, Object>) ((Map<String, Object>) call("/attributes/find.action", params)).get("attrsDto");
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> attributesOf(String eavNo) throws Exception {
		// A page of 100 rows is enough to get all attributes of one freshly made entity at once.
		return (List<Map<String, Object>>) find("attrsQueryDTO.eavNo", eavNo, "rows", "100").get("data");
	}

	@Test
	@SuppressWarnings("unchecked")
	public void findGivesOnePageOfTheEntitysAttributes() throws Exception {
		String contact = eavEntity("com.lantavio.crm.Contact");
		// The Vendor attribute must not be counted under contact, so the total of 2 shows the
		// filter by eavNo.
		save(eavEntity("com.lantavio.crm.Vendor"), "Rank", "Integer");
		Map<String, Object> birthday = save(contact, "Birthday", "Date");
		Map<String, Object> age = save(contact, "Age", "Integer");

		// Page 1 of size 1 with no sort gives the newest attribute, Age, saved after Birthday,
		// while total still counts both.
		Map<String, Object> newestFirst = find("attrsQueryDTO.eavNo", contact, "page", "1", "rows", "1");
		assertEquals(2L, newestFirst.get("total"));
		assertEquals(1L, newestFirst.get("rows"));
		Map<String, Object> first = ((List<Map<String, Object>>) newestFirst.get("data")).get(0);
		assertEquals(age.get("attrNo"), first.get("attrNo"));
		assertEquals(Long.valueOf(contact), first.get("eavNo"));

		// Ascending by alias puts "Age" before "Birthday", so Birthday is at index 1.
		List<?> byAsName = (List<?>) find("attrsQueryDTO.eavNo", contact, "sidx", "attrAsName", "sord", "asc").get("data");
		assertEquals("Birthday", ((Map<?, ?>) byAsName.get(1)).get("attrAsName"));

		// substring(4) drops the "eav_" prefix of the generated name, so the name filter is given
		// only its digits.
		String piece = ((String) birthday.get("attrName")).substring(4);
		List<?> named = (List<?>) find("attrsQueryDTO.eavNo", contact, "attrsQueryDTO.attrName", piece).get("data");
		assertEquals(1, named.size());
		assertEquals(birthday.get("attrNo"), ((Map<?, ?>) named.get(0)).get("attrNo"));
	}

	@Test
	public void saveStoresTheAttributeUnderAGeneratedName() throws Exception {
		String product = eavEntity("com.lantavio.erp.Product");
		Map<String, Object> saved = save(product, "Weight", "Double");
		assertNotNull(saved.get("attrNo"));
		// The generated name is "eav_" followed by digits.
		assertTrue(((String) saved.get("attrName")).matches("eav_\\d+"));
		Map<String, Object> listed = row(attributesOf(product), "attrNo", saved.get("attrNo"));
		assertEquals(saved.get("attrName"), listed.get("attrName"));
		assertEquals("Weight", listed.get("attrAsName"));
	}

	@Test
	public void updateChangesTheAttribute() throws Exception {
		String order = eavEntity("com.lantavio.erp.Order");
		Map<String, Object> saved = save(order, "Remark", "String");
		// The update sends the generated attrName back unchanged together with new values for
		// every other field, all as strings.
		call("/attributes/update.action", "attributesDTO.attrNo", saved.get("attrNo").toString(),
				"attributesDTO.attrName", (String) saved.get("attrName"), "attributesDTO.attrAsName", "Comment",
				"attributesDTO.attrType", "Lob", "attributesDTO.attrCode", "CMT", "attributesDTO.length", "4000",
				"attributesDTO.eavNo", order);
		Map<String, Object> listed = row(attributesOf(order), "attrNo", saved.get("attrNo"));
		assertEquals("Comment", listed.get("attrAsName"));
		assertEquals("Lob", listed.get("attrType"));
		assertEquals("CMT", listed.get("attrCode"));
		// length comes back as a JSON number, hence 4000L.
		assertEquals(4000L, listed.get("length"));
	}

	@Test
	public void deleteDetachesTheAttributes() throws Exception {
		String invoice = eavEntity("com.lantavio.erp.Invoice");
		Object kept = save(invoice, "Due", "Date").get("attrNo");
		String first = save(invoice, "Tax", "Double").get("attrNo").toString();
		String second = save(invoice, "Discount", "Double").get("attrNo").toString();
		// Repeating attrsIds sends both numbers as one array.
		call("/attributes/delete.action", "attrsIds", first, "attrsIds", second);
		List<Map<String, Object>> left = attributesOf(invoice);
		assertEquals(1, left.size());
		assertEquals(kept, left.get(0).get("attrNo"));
		// find with no parameters has no eavNo filter, so the detached attribute still shows up,
		// now with a null eavNo.
		assertNull(row(find().get("data"), "attrNo", Long.valueOf(first)).get("eavNo"));
	}

	@Test
	public void findAttributesByEavNoGivesTheEntitysAttributesOrNull() throws Exception {
		String supplier = eavEntity("com.lantavio.erp.Supplier");
		save(supplier, "Rating", "Integer");
		// This action answers a bare JSON list rather than a page map.
		List<?> found = (List<?>) call("/attributes/findAttributesByEavNo.action", "attrsQueryDTO.eavNo", supplier);
		assertEquals("Rating", ((Map<?, ?>) found.get(0)).get("attrAsName"));
		assertEquals(1, found.size());
		// An entity with no attributes answers JSON null, not an empty list.
		assertNull(call("/attributes/findAttributesByEavNo.action", "attrsQueryDTO.eavNo", eavEntity("com.lantavio.erp.Bare")));
	}

	@Test
	public void findAttributesByEntityTypeGivesTheAttributesOfThatType() throws Exception {
		save(eavEntity("com.lantavio.erp.Warehouse"), "Capacity", "Integer");
		List<?> found = (List<?>) call("/attributes/findAttributesByEntityType.action", "entityType", "com.lantavio.erp.Warehouse");
		assertEquals(1, found.size());
		assertEquals("Capacity", ((Map<?, ?>) found.get(0)).get("attrAsName"));
	}

	@Test
	public void findAttributesByEntityTypeAnswersNullForNoType() throws Exception {
		// An empty entityType answers null instead of a list.
		assertNull(call("/attributes/findAttributesByEntityType.action", "entityType", ""));
	}
}
