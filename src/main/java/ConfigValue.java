/**
 * Static app settings, null or zero until assigned; HTTPPost sends smAppId.
 */
public class ConfigValue {
	static String IOF;
	public static String AppName;
	public static String AppVer;
	public static String VenderName;
	static String smAppId;
	public static String OnOffPath;
	public static int SmIdint;

}
