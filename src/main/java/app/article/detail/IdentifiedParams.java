/*
 * Wraps a raw parameter map, keeping it as given and reading its id entry as a string.
 */
package app.article.detail;

import java.util.Map;

import app.json.RawJsonUtils;

public class IdentifiedParams {

	// The parameters map
	public final Map<String, Object> params;

	public IdentifiedParams(Map<String, ? extends Object> params) {

		this.params = (Map<String, Object>)params;
		String id = RawJsonUtils.valueAt(params, "id").castTo(String.class, true);
	}

}
