/*
 * Robolectric tests of the application. One checks that its HTTP client trusts only the
 * certificates from TrustedSslFactory and refuses a server holding a self-made certificate. The
 * other checks that an event shortcut makes that event current and moves on to the P2P page.
 */
package a2z.Mobile.BaseMultiEvent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.rewrite.launch.LaunchActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.web.p2p.P2PWebViewActivity;
import a2z.Mobile.BaseMultiEvent.utils.TrustedSslFactory;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.stream.Collectors;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.X509TrustManager;

import okhttp3.Request;
import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

@RunWith(RobolectricTestRunner.class)
public class A2zApplicationTest {
    private final A2zApplication app = A2zApplication.getInstance();

    @Test
    public void httpClientTrustsOnlyTheBundledCertificates() throws Exception {
        X509TrustManager bundled = new TrustedSslFactory(app).getTrustManager();
        // OkHttp keeps a chain cleaner built from the trust manager it was given, so equal
        // cleaners show that the client uses the bundled trust manager.
        assertEquals(CertificateChainCleaner.get(bundled), ReflectionHelpers.getField(app.getHttpClient(), "certificateChainCleaner"));
        // Takes the first name part of each accepted issuer, sorts and joins them, and compares
        // the result with the four expected names.
        assertEquals("CN=DigiCert Global Root G2, CN=Thawte TLS RSA CA G1, CN=thawte DV SSL SHA256 CA, "
                + "CN=thawte Primary Root CA - G3", Arrays.stream(bundled.getAcceptedIssuers()).map(ca -> ca.getSubjectX500Principal().getName().split(",")[0])
                .sorted().collect(Collectors.joining(", ")));

        // A freshly generated localhost certificate that no bundled authority signed, so the
        // handshake must fail.
        HeldCertificate localhost = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        MockWebServer server = new MockWebServer();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(localhost).build().sslSocketFactory(), false);
        try {
            app.getHttpClient().newCall(new Request.Builder().url(server.url("/")).build()).execute();
            // Reached only if the request succeeded, which would mean the client trusted the
            // server.
            fail();
        } catch (SSLHandshakeException expected) {
        } finally {
            // Shuts the server down whether or not the call failed as expected.
            server.shutdown();
        }
    }

    @Test
    public void eventShortcutMakesTheEventCurrentAndOpensItsP2PPage() {
        // Uses the same action and extra as a pinned event shortcut; the int 42 must come back as
        // the string "42".
        Intent shortcut = new Intent(app, LaunchActivity.class).setAction("com.chirpe.shortcut_action").putExtra("eventid", 42);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, shortcut).create().get();
        assertEquals("42", app.getSharedPreferences("chirpe", Context.MODE_PRIVATE).getString("current_event_id", null));
        assertEquals(P2PWebViewActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        // LaunchActivity finishes itself, so it leaves no screen behind.
        assertTrue(launch.isFinishing());
    }
}
