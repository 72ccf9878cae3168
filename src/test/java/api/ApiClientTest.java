/*
 * Exercises the API client against a local stub server and turns its asynchronous callbacks into
 * values the test thread can wait for. Each call gets its own Outcome, whose one-slot queue
 * receives whichever callback fires, and get blocks for it. The test covers a paged success with
 * its total, a server error caused by a broken data file and, once the server is closed, a
 * transport failure.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import constant.ResultStatus;
import response.PageResult;
import testutil.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** Records the first outcome of a call as "success", "error CODE MESSAGE" or "failure". */
    private static final class Outcome implements ApiCallback {
        /**
         * Capacity one: a second callback on the same Outcome would find the queue full and add
         * would throw, so each call must report exactly once.
         */
        final BlockingQueue<Object> result = new ArrayBlockingQueue<>(1);

        public void onSuccess(Object data) { result.add(data); }
        public void onError(int code, String message) { result.add("error " + code + " " + message); }
        public void onFailure(String message) { result.add("failure"); }

        Object get() throws InterruptedException {
            // poll gives null after fifteen seconds, which the assertion turns into a plain
            // failure instead of a hang.
            Object value = result.poll(15, TimeUnit.SECONDS);
            assertNotNull("no callback", value);
            return value;
        }
    }

    @Test
    public void pageWithTotalHttpErrorAndNoServer() throws Exception {
        try (StubServer server = StubServer.start()) {
            Outcome page = new Outcome();
            // The stub data answer this call with 8 items and a total of 28, so the returned page
            // is smaller than the whole list.
            ApiClient.fetchLiveChannels("", 3, page);
            PageResult result = (PageResult) page.get();
            assertEquals(ResultStatus.Succeeded.getCode(), result.getStatus());
            assertEquals(8, result.getItems().size());
            assertEquals(28, result.getTotalCount());

            // Overwriting the podcasts file with invalid JSON makes the stub answer 500, which
            // reaches onError rather than onFailure.
            Files.writeString(server.data.resolve("podcasts.json"), "{broken");
            Outcome error = new Outcome();
            ApiClient.loadPodcasts("", 1, error);
            assertTrue(error.get().toString().startsWith("error 500 Server error"));
        }
        // The server has been closed by now, so no connection can be made and onFailure is the
        // callback.
        Outcome failure = new Outcome();
        ApiClient.requestSettings(failure);
        assertEquals("failure", failure.get());
    }
}
