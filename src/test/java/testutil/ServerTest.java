package testutil;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** An AppTest with the server stand-in running for the whole class, from before the app starts. */
public abstract class ServerTest extends AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }
}
