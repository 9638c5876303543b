// Stand-in for the shop backend (which can't be had): the app names hosts such as www.shop.example;
// the network stand-ins send such requests to the stand-in server named by the system property shop.server.
package shopstub;

public class ShopHost {

    /** http(s)://anything.example[:port]/rest -> ${shop.server}/rest when shop.server is set; else url unchanged. */
    public static String rewrite(String url) {
        String server = System.getProperty("shop.server");
        if (server == null || server.isEmpty() || url == null) return url;
        int s = url.indexOf("://");
        if (s < 0) return url;
        String scheme = url.substring(0, s).toLowerCase();
        if (!scheme.equals("http") && !scheme.equals("https")) return url;
        int end = s + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) end++;
        String host = url.substring(s + 3, end);
        host = host.substring(host.lastIndexOf('@') + 1);
        if (host.indexOf(':') >= 0) host = host.substring(0, host.indexOf(':'));
        if (!host.toLowerCase().endsWith(".example")) return url;
        String rest = url.substring(end);
        if (server.endsWith("/")) server = server.substring(0, server.length() - 1);
        return server + (rest.startsWith("/") ? rest : "/" + rest);
    }
}
