package mobi.welvoria.adapter.android.shsmy.config;

/** Chooses the production host rules: system property "shsmy.prodhost", on by default. */
public class ConfigFactory {
	public static boolean useProdHost = Boolean.parseBoolean(System.getProperty("shsmy.prodhost", "true"));
}
