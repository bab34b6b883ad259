package com.lantavio.common.eav.action;

import com.opensymphony.xwork2.ActionContext;

import java.util.List;
import java.util.Map;

import org.apache.struts2.StrutsSpringJUnit4TestCase;
import org.apache.struts2.json.JSONUtil;
import org.junit.runner.RunWith;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Calls actions by their URL through struts.xml and the program's Spring context, and reads their JSON.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class JsonActionTestCase<T> extends StrutsSpringJUnit4TestCase<T> {

	/**
	 * params are name-value pairs, so an odd count throws; a repeated name sends several values.
	 */
	protected Object call(String uri, String... params) throws Exception {
		// a new request, as the Struts filter leaves no action context behind
		ActionContext.setContext(null);
		// A fresh request and response, so parameters from an earlier call don't carry over.
		request = new MockHttpServletRequest();
		response = new MockHttpServletResponse();
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		// A JSON null answer gives null.
		return JSONUtil.deserialize(executeAction(uri));
	}

	@SuppressWarnings("unchecked")
	protected static Map<String, Object> row(Object rows, String property, Object value) {
		for (Map<String, Object> row : (List<Map<String, Object>>) rows) {
			if (value.equals(row.get(property))) {
				return row;
			}
		}
		return null;
	}
}
