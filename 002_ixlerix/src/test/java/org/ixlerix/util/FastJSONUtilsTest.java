/*
 * Checks the JSON text produced by FastJSONUtils helpers: exclusions, date formats, and renaming
 * or rewriting of values by per-class filters.
 */
package org.ixlerix.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.ixlerix.db.dao.Member;
import org.ixlerix.db.dao.Team;
import org.ixlerix.db.helper.json.FilterValue;
import org.ixlerix.util.FastJSONUtils.JsonHelper;
import org.junit.Test;

import com.alibaba.fastjson.serializer.NameFilter;
import com.alibaba.fastjson.serializer.ValueFilter;

public class FastJSONUtilsTest {

	/**
	 * Bean whose only property is a fixed local time, used to see how dates are formatted.
	 */
	public static class Stamp {
		public Date getAt() {
			return new GregorianCalendar(2026, 11, 17, 9, 5, 0).getTime();
		}
	}

	private static Member ann() {
		Member ann = new Member("ann", 30, new Team("red"));
		ann.setId(1L);
		return ann;
	}

	@Test
	public void excludesAndForeignObjects() {
		// Keys come out in name order and null fields are dropped, so the unsaved team shows only
		// its name.
		assertEquals("{\"age\":30,\"id\":1,\"name\":\"ann\",\"team\":{\"name\":\"red\"}}", FastJSONUtils.getJsonHelper().toJSONString(ann()));
		assertEquals("{\"age\":30,\"id\":1,\"name\":\"ann\"}", FastJSONUtils.getJsonHelper().excludeForeignObject(Member.class).toJSONString(ann()));
		// Excluding by name reaches into the nested team as well, leaving it empty.
		assertEquals("{\"id\":1,\"team\":{}}", FastJSONUtils.getJsonHelper().addExclude("age").addExclude("name").toJSONString(ann()));
	}

	@Test
	public void dateFormat() {
		// By default dates are written with date and time to the second; setDateFormat swaps in
		// another pattern.
		assertEquals("{\"at\":\"2026-12-17 09:05:00\"}", FastJSONUtils.getJsonHelper().toJSONString(new Stamp()));
		assertEquals("{\"at\":\"2026-12-17\"}", FastJSONUtils.getJsonHelper().setDateFormat("yyyy-MM-dd").toJSONString(new Stamp()));
	}

	@Test
	public void nameAndValueFilters() {
		List<NameFilter> names = new ArrayList<NameFilter>();
		// Renames Member's age to years in the output.
		FastJSONUtils.addNameFilterToJsonHelper(names, Member.class, "age", "years");
		// keyed by a name the replace map turns into "name"; only Member's String values are changed
		FilterValue<Object> upper = new FilterValue<Object>() {
			public Object process(Object value) {
				return ((String) value).toUpperCase();
			}
		};
		upper.setFieldReplaceMap(Collections.singletonMap("nick", "name"));
		List<ValueFilter> values = new ArrayList<ValueFilter>();
		FastJSONUtils.addValueFilterToJsonHelper(values, Member.class, String.class, upper, "nick");

		JsonHelper helper = FastJSONUtils.getJsonHelper().registerNameFilter(names.get(0)).registerValueFilter(values.get(0));
		// years keeps age's place, so ordering follows the original name, and team's name stays
		// lowercase because the value filter is tied to Member.
		assertEquals("{\"years\":30,\"id\":1,\"name\":\"ANN\",\"team\":{\"name\":\"red\"}}", helper.toJSONString(ann()));
	}
}
