/*
 * Tests the EavEntity actions through their URLs: save, update and delete answer JSON true, and
 * findEavEntity answers a page map with page, rows, total and data. Rows are found through list,
 * which fetches up to 1000 of them, and picked by eavCode with row, so each test uses codes no
 * other test uses. Numbers come back from JSON as Long.
 */
package com.lantavio.common.eav.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class EavEntityActionTest extends JsonActionTestCase<EavEntityAction> {

	private Object save(String name, String code) throws Exception {
		// entityType is the name under a fixed package prefix and desc is the name plus "
		// records", as saveEavEntityStoresIt then checks.
		return call("/eavEntity/saveEavEntity.action", "eavEntityDTO.eavName", name,
				"eavEntityDTO.entityType", "com.lantavio.crm." + name, "eavEntityDTO.eavCode", code,
				"eavEntityDTO.desc", name + " records");
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> page(String... params) throws Exception {
		return (Map<String, Object>) call("/eavEntity/findEavEntity.action", params);
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> list(String... sort) throws Exception {
		// With no arguments the default order applies; otherwise sort[0] is the sidx and sort[1]
		// the sord.
		return (List<Map<String, Object>>) page(sort.length == 0 ? new String[] { "rows", "1000" }
				: new String[] { "rows", "1000", "sidx", sort[0], "sord", sort[1] }).get("data");
	}

	private Long eavNo(String code) throws Exception {
		// The code must be listed, or row returns null and the get call throws
		// NullPointerException.
		return (Long) row(list(), "eavCode", code).get("eavNo");
	}

	@Test
	public void findEavEntityGivesOnePageSortedAsAsked() throws Exception {
		save("Zebra", "FIND-Z");
		save("Aardvark", "FIND-A");
		List<Map<String, Object>> byName = list("eavName", "asc");
		// By name ascending, Aardvark comes before Zebra.
		assertTrue(byName.indexOf(row(byName, "eavCode", "FIND-A")) < byName.indexOf(row(byName, "eavCode", "FIND-Z")));
		List<Map<String, Object>> newestFirst = list();
		// The default order is eavNo descending, so Aardvark, saved second, comes before Zebra.
		assertTrue(newestFirst.indexOf(row(newestFirst, "eavCode", "FIND-A")) < newestFirst.indexOf(row(newestFirst, "eavCode", "FIND-Z")));

		// Page 2 with size 1 is the second row in name order; page and rows are echoed back as
		// Long.
		Map<String, Object> second = page("page", "2", "rows", "1", "sidx", "eavName", "sord", "asc");
		assertEquals(2L, second.get("page"));
		assertEquals(1L, second.get("rows"));
		assertEquals((long) byName.size(), second.get("total"));
		// subList(1, 2) is that single second row, and the maps are compared whole.
		assertEquals(byName.subList(1, 2), second.get("data"));
	}

	@Test
	public void saveEavEntityStoresIt() throws Exception {
		assertEquals(Boolean.TRUE, save("Customer", "SAVE-C"));
		Map<String, Object> saved = row(list(), "eavCode", "SAVE-C");
		assertEquals("Customer", saved.get("eavName"));
		assertEquals("com.lantavio.crm.Customer", saved.get("entityType"));
		assertEquals("Customer records", saved.get("desc"));
	}

	@Test
	public void updateEavEntityReachesTheDatabase() throws Exception {
		save("Account", "UPD-A");
		// The eavNo picks the row, and every other field is replaced, the code included.
		Object answer = call("/eavEntity/updateEavEntity.action", "eavEntityDTO.eavNo", eavNo("UPD-A").toString(),
				"eavEntityDTO.eavName", "Client", "eavEntityDTO.entityType", "com.lantavio.crm.Client",
				"eavEntityDTO.eavCode", "UPD-C", "eavEntityDTO.desc", "Clients");
		assertEquals(Boolean.TRUE, answer);
		Map<String, Object> updated = row(list(), "eavCode", "UPD-C");
		assertEquals("Client", updated.get("eavName"));
		assertEquals("com.lantavio.crm.Client", updated.get("entityType"));
		assertEquals("Clients", updated.get("desc"));
		// The old code is gone, so the update changed the row instead of adding a new one.
		assertNull(row(list(), "eavCode", "UPD-A"));
	}

	@Test
	public void deleteEavEntityRemovesThemWithTheirAttributes() throws Exception {
		save("Lead", "DEL-L");
		save("Deal", "DEL-D");
		String lead = eavNo("DEL-L").toString();
		// The attribute is saved with no code and no length.
		call("/attributes/save.action", "attributesDTO.attrAsName", "Source", "attributesDTO.attrType", "String",
				"attributesDTO.eavNo", lead);
		assertNotNull(call("/attributes/findAttributesByEavNo.action", "attrsQueryDTO.eavNo", lead));

		// Repeating eavNos sends both numbers as one array.
		Object answer = call("/eavEntity/deleteEavEntity.action", "eavNos", lead, "eavNos", eavNo("DEL-D").toString());
		assertEquals(Boolean.TRUE, answer);
		assertNull(row(list(), "eavCode", "DEL-L"));
		assertNull(row(list(), "eavCode", "DEL-D"));
		// Null after the delete shows the attributes of the deleted entity went with it.
		assertNull(call("/attributes/findAttributesByEavNo.action", "attrsQueryDTO.eavNo", lead));
	}
}
