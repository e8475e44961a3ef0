// Stand-in for the purchase licence server (envato purchase check), which can't be had here; see README.
// It always refuses a purchase code and makes no key.
package stubserver;

import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class LicenceServer {
    public static final String PACKAGE_NAME = "com.alvitec.tv";
    private final HttpServer server;

    private LicenceServer(HttpServer server) {
        this.server = server;
    }

    public static LicenceServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/envato-purchase/speed_api.php", ex -> {
            String code = ApiServer.field(ApiServer.decode(ex), "purchase_code");
            JsonArray answer = ApiServer.failure("Invalid purchase code: " + code);
            answer.get(0).getAsJsonObject().addProperty("package_name", PACKAGE_NAME);
            ApiServer.send(ex, 200, answer);
        });
        server.start();
        return new LicenceServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/envato-purchase/speed_api.php";
    }

    public void stop() {
        server.stop(0);
    }
}
