public class ConfigValue {
	static String appId;
	public static String AppNAme;
	public static String AppVer;
	public static String VenderName;
	static String smAppId;
	public static String OnOffPath;
	public static int SmIdint;

}
