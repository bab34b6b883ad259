/*
 * Calls the EAV services directly on beans autowired from the program's Spring context, with no
 * web layer in between. It covers lookups by id, CSV import from temporary files, and the
 * conversion in EavCommService from raw text into typed AttributeValue objects and back into text.
 * Each test makes its own entities with its own codes, so rows left by other tests do not change
 * the results.
 */
package com.lantavio.common.eav.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lantavio.common.eav.dao.IEavEntityDAO;
import com.lantavio.common.eav.dto.AttributesDTO;
import com.lantavio.common.eav.dto.EavEntityDTO;
import com.lantavio.common.eav.entity.Attribute;
import com.lantavio.common.eav.entity.AttributeValue;
import com.lantavio.common.eav.entity.AttributeValueDate;
import com.lantavio.common.eav.entity.AttributeValueDouble;
import com.lantavio.common.eav.entity.AttributeValueInteger;
import com.lantavio.common.eav.entity.AttributeValueLob;
import com.lantavio.common.eav.entity.AttributeValueString;
import com.lantavio.common.eav.entity.EavEntity;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The service calls that the rest of the program makes on the beans of the program's Spring context.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class EavServicesTest {

	/**
	 * JUnit makes a fresh folder for each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Autowired
	private IEavEntityService eavEntityService;
	@Autowired
	private IAttributesService attributesService;
	@Autowired
	private IEavEntityDAO eavEntityDAO;
	@Autowired
	private EavCommService eavCommService;
	/**
	 * Used only to build a plain HibernateTemplate that saves a value object without going through
	 * the services.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	private EavEntityDTO saveEavEntity(String name, String code) {
		EavEntityDTO dto = new EavEntityDTO();
		dto.setEavName(name);
		dto.setEntityType("com.lantavio.crm." + name);
		dto.setEavCode(code);
		dto.setDesc(name + " records");
		// Relies on the service writing the generated eavNo back into dto.
		eavEntityService.saveEavEntity(dto);
		return dto;
	}

	private File csv(String lines) throws Exception {
		File file = folder.newFile();
		// Writes the lines as UTF-8 into a new empty file in the temporary folder.
		Files.write(file.toPath(), lines.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	public void findByIdAndFindByEntityTypeGiveTheEavEntity() {
		Long eavNo = saveEavEntity("Partner", "FIND-P").getEavNo();
		EavEntityDTO found = eavEntityService.findById(eavNo);
		assertEquals("FIND-P", found.getEavCode());
		assertEquals("Partner records", found.getDesc());

		// findByEntityType is called with an eavNo here, and its result carries number, name and
		// type but no eavCode.
		EavEntityDTO typed = eavEntityService.findByEntityType(eavNo);
		assertEquals(eavNo, typed.getEavNo());
		assertEquals("Partner", typed.getEavName());
		assertEquals("com.lantavio.crm.Partner", typed.getEntityType());
		assertNull(typed.getEavCode());
		// A null argument still gives a DTO, only with a null eavNo.
		assertNull(eavEntityService.findByEntityType(null).getEavNo());
	}

	@Test
	public void attributesFindByIdGivesTheAttributeWithItsEavNo() {
		AttributesDTO saved = new AttributesDTO();
		saved.setAttrAsName("Region");
		saved.setAttrType("String");
		saved.setEavNo(saveEavEntity("Territory", "FIND-T").getEavNo());
		attributesService.saveAttributes(saved);
		AttributesDTO found = attributesService.findById(saved.getAttrNo());
		assertEquals("Region", found.getAttrAsName());
		// saveAttributes writes the generated attrNo and attrName back into saved.
		assertEquals(saved.getAttrName(), found.getAttrName());
		assertEquals(saved.getEavNo(), found.getEavNo());
	}

	@Test
	public void importEavEntityStoresEachLine() throws Exception {
		// Each line is eavName, entityType, eavCode and desc in that order.
		File file = csv("Lead,com.lantavio.crm.Lead,IMP-LEAD,Leads\nDeal,com.lantavio.crm.Deal,IMP-DEAL,Deals\n");
		// The answer counts the lines read, inserted, updated and failed.
		assertEquals("Total:2,Insert:2,Update:0,Failure:0", eavEntityService.importEavEntity(file));
		EavEntity lead = eavEntityDAO.findUniqueBy("eavCode", "IMP-LEAD");
		assertEquals("com.lantavio.crm.Lead", lead.getEntityType());
		// The desc column ends up in description, and the import sets the data flag to 1.
		assertEquals("Leads", lead.getDescription());
		assertEquals(1, lead.getDataFlag());
		assertEquals("Deal", eavEntityDAO.findUniqueBy("eavCode", "IMP-DEAL").getEavName());
	}

	@Test
	public void importAttributeAddsEachLineToTheEavEntityOfItsCode() throws Exception {
		Long eavNo = saveEavEntity("Opportunity", "IMP-OPP").getEavNo();
		// Each line is attrAsName, attrType, attrCode and the eavCode of the owning entity.
		File file = csv("Budget,Double,BGT,IMP-OPP\nStage,String,STG,IMP-OPP\n");
		assertEquals("Total:2,Insert:2,Update:0,Failure:0", attributesService.importAttribute(file));
		List<AttributesDTO> attributes = attributesService.findAttributesByEavNo(eavNo);
		assertEquals(2, attributes.size());
		// The order of the two attributes is not fixed, so Budget is picked by its alias.
		AttributesDTO budget = attributes.get(0).getAttrAsName().equals("Budget") ? attributes.get(0) : attributes.get(1);
		assertEquals("Double", budget.getAttrType());
		assertEquals("BGT", budget.getAttrCode());
		assertTrue(budget.getAttrName().matches("eav_\\d+"));
	}

	@Test
	public void importThatFailsAnswersWhyAndKeepsNoLine() throws Exception {
		File missing = new File(folder.getRoot(), "missing.csv");
		// A missing file answers "FileNotFound" from both imports.
		assertEquals("FileNotFound", eavEntityService.importEavEntity(missing));
		assertEquals("FileNotFound", attributesService.importAttribute(missing));
		// The second line has only two columns, so the import answers "IOError" and stores not
		// even the valid first line.
		assertEquals("IOError", eavEntityService.importEavEntity(csv("Quote,com.lantavio.crm.Quote,IMP-QUOTE,Quotes\nShort,line\n")));
		assertNull(eavEntityDAO.findUniqueBy("eavCode", "IMP-QUOTE"));
	}

	@Test
	public void getObjectByTypeHoldsTheParsedValue() {
		Attribute attr = new Attribute();
		AttributeValueString string = (AttributeValueString) eavCommService.getObjectByType("String", attr, "Ann", 7L);
		assertEquals("Ann", string.getAttrValue());
		assertEquals(attr, string.getAttribute());
		assertEquals("notes", ((AttributeValueLob) eavCommService.getObjectByType("Lob", attr, "notes", 7L)).getAttrValue());
		assertEquals(Integer.valueOf(42), ((AttributeValueInteger) eavCommService.getObjectByType("Integer", attr, "42", 7L)).getAttrValue());
		assertEquals(Double.valueOf(2.5), ((AttributeValueDouble) eavCommService.getObjectByType("Double", attr, "2.5", 7L)).getAttrValue());
		// Calendar months count from 0, so month index 11 is the text's month 12; seconds are 0 as
		// in the text.
		Date day = new GregorianCalendar(2026, 11, 11, 9, 30).getTime();
		assertEquals(day, ((AttributeValueDate) eavCommService.getObjectByType("Date", attr, "2026-12-11 09:30:00", 7L)).getAttrValue());
	}

	@Test
	public void aLobValueKeepsALongText() {
		// new char[5000] holds only '\0' chars, so the replace gives 5000 'x' chars.
		String text = new String(new char[5000]).replace('\0', 'x');
		HibernateTemplate template = new HibernateTemplate(sessionFactory);
		// The value is built with no attribute and a null last argument, saved on its own, and
		// read back by its generated id.
		Serializable attrValsNo = template.save(eavCommService.getObjectByType("Lob", null, text, null));
		assertEquals(text, template.get(AttributeValueLob.class, attrValsNo).getAttrValue());
	}

	@Test
	public void getObjectByTypeLeavesARawTextThatDoesNotParseEmpty() {
		Attribute attr = new Attribute();
		// Text that does not parse leaves attrValue null instead of throwing.
		assertNull(((AttributeValueInteger) eavCommService.getObjectByType("Integer", attr, "many", 7L)).getAttrValue());
		assertNull(((AttributeValueDouble) eavCommService.getObjectByType("Double", attr, "much", 7L)).getAttrValue());
		assertNull(((AttributeValueDate) eavCommService.getObjectByType("Date", attr, "someday", 7L)).getAttrValue());
	}

	@Test
	public void attributeValue2StringGivesEachValueAsTextUnderItsAttrName() {
		// Attribute has no equals or hashCode, so each new instance is a separate key even when
		// names match.
		Map<Attribute, AttributeValue> values = new HashMap<Attribute, AttributeValue>();
		String[][] typed = { { "String", "Ann" }, { "Integer", "30" }, { "Double", "1.5" }, { "Lob", "notes" } };
		for (String[] value : typed) {
			Attribute attr = new Attribute();
			attr.setAttrName("eav_" + value[0]);
			attr.setAttrType(value[0]);
			values.put(attr, eavCommService.getObjectByType(value[0], attr, value[1], null));
		}
		Map<String, String> texts = eavCommService.attributeValue2String(values);
		for (String[] value : typed) {
			// Each value comes back as text under its attrName, for example "30" under
			// "eav_Integer" and "1.5" under "eav_Double".
			assertEquals(value[1], texts.get("eav_" + value[0]));
		}
		// A null map gives an empty map rather than null.
		assertTrue(eavCommService.attributeValue2String(null).isEmpty());
	}
}
