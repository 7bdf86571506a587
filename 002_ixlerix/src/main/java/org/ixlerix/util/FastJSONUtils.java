/*
 * Builds JSON strings from objects with fastjson. Each JsonHelper owns one JSONSerializer bound to
 * one SerializeWriter and keeps its own date format, excluded property names and filters. Callers
 * get a fresh helper from getJsonHelper and chain configuration calls such as setDateFormat,
 * addExclude or excludeForeignObject. They then call toJSONString, which first turns the chosen
 * exclude class into property names and then writes. Exclusion works by property name alone, so a
 * name excluded for one class is dropped from every object in the graph. The static helpers add
 * extra value and name filters to lists the caller supplies.
 */
package org.ixlerix.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.NameFilter;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.ValueFilter;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.ixlerix.db.helper.json.FilterValue;
import org.springframework.util.ClassUtils;

public class FastJSONUtils {
	/**
	 * Timing is on unless the system property json.time.trace.off is set to any value; the
	 * property is read once, when the class loads.
	 */
	static boolean timeTrace = System.getProperty("json.time.trace.off")==null;
	public static class JsonHelper{
		/**
		 * Property names that are never written, checked by the property filter registered in the
		 * constructor; the set starts with the Hibernate proxy property.
		 */
		Set<String> excludes = new HashSet<String>();
		private boolean excludeChildren;
		private boolean excludeParent;
		/**
		 * Only one class is held: each exclude call replaces it, while flags set by earlier calls
		 * stay set.
		 */
		private Class excludeClass;
		private JSONSerializer serializer;
		DateFormat dateFormat;
		/**
		 * Every write of this helper goes into this one buffer, and toJSONString returns its
		 * contents.
		 */
		private SerializeWriter out = new SerializeWriter();
		public JsonHelper(){
			serializer = new JSONSerializer(out);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The filter reads the dateFormat field on each call, so a pattern set later through
            // setDateFormat still applies to Date and Calendar values.
            registerValueFilter(new ValueFilter(){
				public Object process(Object source, String name, Object value) {
					if(value ==null)return null;
					if(value instanceof Date) 
                        return dateFormat.format((Date)value);
					if(value instanceof Calendar) 
                        return dateFormat.format(((Calendar)value).getTime());
					return value;
				}});
			// Drops a property when its name is in excludes, whichever object it belongs to.
			serializer.getPropertyFilters().add(new PropertyFilter(){
				public boolean apply(Object source, String name, Object value) {
					if(excludes!=null && !excludes.isEmpty()){
						return !excludes.contains(name);
					}
					return true;
				}
			});
            excludes.add(HIBERNATE_LAZY_INITIALIZER_PROPERTY);
		}
        public JsonHelper setDateFormat(String pattern){
        	dateFormat = new SimpleDateFormat(pattern);
        	return this;
        }
		public JsonHelper registerValueFilter(ValueFilter filter){
			serializer.getValueFilters().add(filter);
			return this;
		}
		public JsonHelper registerNameFilter(NameFilter filter){
			serializer.getNameFilters().add(filter);
			return this;
		}
		/**
		 * Only records the request; toJSONString works out the names through execlude. This flag
		 * marks the class's collection-typed getters.
		 */
		public JsonHelper excludeChildren(Class classToFilte){
			excludeChildren = true;
			excludeClass = classToFilte;
			return this;
		}
		/**
		 * This flag marks getters whose type is not a primitive, a wrapper, a java-prefixed class
		 * or an object array, which are the single-valued relations.
		 */
		public JsonHelper excludeParent(Class classToFilte){
			excludeParent = true;
			excludeClass = classToFilte;
			return this;
		}
		public JsonHelper excludeForeignObject(Class classToFilte){
			excludeParent = true;
			excludeChildren = true;
			excludeClass = classToFilte;
			return this;
		}
        /**
         * Scans clazz's declared zero-argument get/is methods, deriving "orders" from "getOrders".
         * It excludes every such name when excludeAll is true, and otherwise only names matching
         * the flags set by the exclude* methods. Void methods are ignored.
         */
        private void setExcludePerClass(Class clazz,boolean excludeAll){
            Method[] methods = clazz.getDeclaredMethods();
            for (int j = 0; j < methods.length; j++) {
                String mName = methods[j].getName();
                boolean startWithIs = mName.startsWith("is");
                boolean startWithGet = mName.startsWith("get");
                if (mName.length() > 3 && (startWithIs || startWithGet) && methods[j].getParameterTypes().length == 0) {
                    String beanFieldName = startWithGet ? (new StringBuilder(String.valueOf(Character.toLowerCase(mName.charAt(3))))).append(mName.substring(4)).toString()
                            : (new StringBuilder(String.valueOf(Character.toLowerCase(mName.charAt(2))))).append(mName.substring(3)).toString();
                    Class returnType = methods[j].getReturnType();
                    if (!returnType.getName().equals("void")){
                        if(excludeAll){
                            addExclude(beanFieldName);
                        }else{
                        if(excludeChildren && Collection.class.isAssignableFrom(returnType)){
                            addExclude(beanFieldName);
                        }else if (excludeParent && !ClassUtils.isPrimitiveOrWrapper(returnType)
                                && !returnType.getName().startsWith("java")
                                && !returnType.getName().startsWith("[L"))
                            addExclude(beanFieldName);
                        }
                    }
                }
            }
        }
		private void setExcludeClass(Class voClass){
            setExcludePerClass(voClass, false);
            // getClasses returns the public member classes, including inherited ones, and these
            // are scanned with the same flags; their own nested classes are not.
            Class[] classes = voClass.getClasses();
            for(int i=0;i<classes.length;i++){
                setExcludePerClass(classes[i], false);
            }
		}
        private void execlude(Object object){
            // Runs on every toJSONString call. Repeated names do no harm because excludes is a
            // set.
            if(object != null && excludeClass != null){
                    setExcludeClass(excludeClass);
            }
        }

		public JsonHelper addExclude(String exclude){
			excludes.add(exclude);
			return this;
		}
		/**
		 * Removing "hibernateLazyInitializer" lets the Hibernate proxy property be serialized.
		 */
		public JsonHelper removeExclude(String exclude){
			excludes.remove(exclude);
			return this;
		}
		public JsonHelper addExcludes(Collection<String> excludes){
			this.excludes.addAll(excludes);
			return this;
		}
		public JsonHelper removeExcludes(Collection<String> excludes){
			this.excludes.removeAll(excludes);
			return this;
		}
		public JsonHelper addExcludes(String[] excludes){
			this.excludes.addAll(Arrays.asList(excludes));
			return this;
		}
		public JsonHelper removeExcludes(String[] excludes){
			this.excludes.removeAll(Arrays.asList(excludes));
			return this;
		}
		public JsonHelper clearExcludes(){
			this.excludes.clear();
                        // The default Hibernate exclusion is restored, so a cleared helper still
                        // skips that property.
                        excludes.add(HIBERNATE_LAZY_INITIALIZER_PROPERTY);
			return this;
		}
        /**
         * Unlike the exclude* methods, this takes effect at once and ignores the flags, excluding
         * every getter-derived name declared by voClass.
         */
        public JsonHelper excludeAll(Class voClass){
        	setExcludePerClass(voClass,true);
        	return this;
        }
		public String toJSONString(Object object){
            execlude(object);
            // Only the write is timed; if it runs longer than 500 ms, a warning naming this class
            // is printed to standard output.
            if(timeTrace){
            long start = System.currentTimeMillis();
            serializer.write(object);
            long end = System.currentTimeMillis();
            long time = (end-start);
            if((end-start)>500)System.out.println("警告["+this.getClass() +"]处理时间过长:"+(time)+"ms,请调试程序是否序列化过多关联对象");
            return out.toString();
            }
            serializer.write(object);
            return out.toString();
		}
		public String toJSONString(Object object,boolean prettyFormat){
            execlude(object);
            // The PrettyFormat setting stays on the writer, so later calls on this helper use it
            // too.
            out.config(SerializerFeature.PrettyFormat, prettyFormat);
            if(timeTrace){
            long start = System.currentTimeMillis();
            serializer.write(object);
            long end = System.currentTimeMillis();
            long time = (end-start);
            if((end-start)>500)System.out.println("警告["+this.getClass() +"]处理时间过长:"+(time)+"ms,请调试程序是否序列化过多关联对象");
            return out.toString();
            }
			serializer.write(object);
			return out.toString();
		}
		/**
		 * Each listed feature is switched on or off on the writer, and later writes use the new
		 * settings.
		 */
		public void setSerializerFeatures(boolean enable,SerializerFeature... feature){
			for(SerializerFeature f:feature)out.config(f, enable);
		}
		public void enableNullValue(boolean enable){
			// With WriteMapNullValue, fastjson writes properties whose value is null instead of
			// omitting them; the date filter passes null through.
			setSerializerFeatures(enable, SerializerFeature.WriteMapNullValue);
		}
        public Object toBean(String jsonString,Class clazz){
            // Parses into a JSONObject and converts it to clazz with fastjson defaults; this
            // helper's filters, excludes and date format play no part.
            return JSON.toJavaObject(JSON.parseObject(jsonString), clazz);
        }
		/**
		 * The property Hibernate proxies expose for their lazy initializer, excluded by default.
		 */
		private static final String HIBERNATE_LAZY_INITIALIZER_PROPERTY = "hibernateLazyInitializer";
	}
	public static JsonHelper getJsonHelper(){
		// Each call makes a new helper, so excludes, flags and the output buffer are never shared
		// between callers.
		return new JsonHelper();
	}
	/**
	 * The added filter replaces a value with filterValue.process(value) only when three things
	 * hold: the owning object is an objectClass, the value is a valueClass, and the name equals
	 * keyName or filterValue.hasReplace(name, keyName) is true. All other values pass through
	 * unchanged, and keyName must not be null.
	 */
	public static void addValueFilterToJsonHelper(List<ValueFilter> valueFilters,final Class objectClass,final Class valueClass,final FilterValue filterValue,final String keyName){
		valueFilters.add(new ValueFilter(){
			public Object process(Object source, String name, Object value) {
				if(objectClass.isInstance(source) &&
				((keyName.equals(name)) || filterValue.hasReplace(name,keyName)) &&
				valueClass.isInstance(value)){
					return filterValue.process(value);
				}else
					return value;
			}});
	}
	/**
	 * The added filter renames property keyName to replaceKeyName, but only on objectClass
	 * instances.
	 */
	public static void addNameFilterToJsonHelper(List<NameFilter> nameFilters,final Class objectClass,final String keyName,final String replaceKeyName){
		nameFilters.add(new NameFilter(){
			public String process(Object source, String name, Object value) {
				if(objectClass.isInstance(source) && keyName.equals(name)) 
					return replaceKeyName; 
				else 
					return name;
			}});
	}
	
	/**
	 * Prints Test serialized with the default pattern, then with "yyyy-MM-dd", then with
	 * fastjson's ISO 8601 dates. It then prints ClassUtils.isPrimitiveOrWrapper for int, Integer
	 * and String (true, true, false) and lists Collection's declared methods with their return
	 * types.
	 */
	public static void main(String[] args){
		Test test=new Test();
		test.setBigDecimalValue(BigDecimal.valueOf(2046.2));
		test.setDateValue(new Date());
		test.setIntValue(12);
		test.setLongValue(24);
		test.setObjectValue(new Object());
		test.setStringValue("string");
		System.out.println(getJsonHelper().toJSONString(test));
		System.out.println(getJsonHelper().setDateFormat("yyyy-MM-dd").toJSONString(test));
		System.out.println(JSON.toJSONString(test,SerializerFeature.UseISO8601DateFormat));
		System.out.println(ClassUtils.isPrimitiveOrWrapper(ClassUtils.resolvePrimitiveClassName("int")));
		System.out.println(ClassUtils.isPrimitiveOrWrapper(Integer.class));
		System.out.println(ClassUtils.isPrimitiveOrWrapper(String.class));
		System.out.println(Collection.class.getName());
		Method[] methods = Collection.class.getDeclaredMethods();
		for(int j = 0; j < methods.length; j++){
			String mName = methods[j].getName();
			System.out.println(mName);
			System.out.println(methods[j].getReturnType().getName());
		}
	}
	/**
	 * Sample bean for main; nullString is never set, so the output shows how a null property is
	 * handled.
	 */
	private static class Test{
		private String stringValue;
		private Date dateValue;
		private int intValue;
		private long longValue;
		private Object objectValue;
		private BigDecimal bigDecimalValue;
		private String nullString;
		/**
		 * @return the stringValue
		 */
		public String getStringValue() {
			return stringValue;
		}
		/**
		 * @param stringValue the stringValue to set
		 */
		public void setStringValue(String stringValue) {
			this.stringValue = stringValue;
		}
		/**
		 * @return the dateValue
		 */
		public Date getDateValue() {
			return dateValue;
		}
		/**
		 * @param dateValue the dateValue to set
		 */
		public void setDateValue(Date dateValue) {
			this.dateValue = dateValue;
		}
		/**
		 * @return the intValue
		 */
		public int getIntValue() {
			return intValue;
		}
		/**
		 * @param intValue the intValue to set
		 */
		public void setIntValue(int intValue) {
			this.intValue = intValue;
		}
		/**
		 * @return the longValue
		 */
		public long getLongValue() {
			return longValue;
		}
		/**
		 * @param longValue the longValue to set
		 */
		public void setLongValue(long longValue) {
			this.longValue = longValue;
		}
		/**
		 * @return the objectValue
		 */
		public Object getObjectValue() {
			return objectValue;
		}
		/**
		 * @param objectValue the objectValue to set
		 */
		public void setObjectValue(Object objectValue) {
			this.objectValue = objectValue;
		}
		/**
		 * @return the bigDecimalValue
		 */
		public BigDecimal getBigDecimalValue() {
			return bigDecimalValue;
		}
		/**
		 * @param bigDecimalValue the bigDecimalValue to set
		 */
		public void setBigDecimalValue(BigDecimal bigDecimalValue) {
			this.bigDecimalValue = bigDecimalValue;
		}
		/**
		 * @return the nullString
		 */
		public String getNullString() {
			return nullString;
		}
		/**
		 * @param nullString the nullString to set
		 */
		public void setNullString(String nullString) {
			this.nullString = nullString;
		}
	}
}
