package f.a.a;

/** Stand-in for fastjson's JSON under its short name: hands on to com.alibaba.fastjson.JSON. */
public class a {
    /** Writes the object (a map or a bean with getters) as JSON text. */
    public static String n(Object object) {
        return com.alibaba.fastjson.JSON.toJSONString(object);
    }
}
