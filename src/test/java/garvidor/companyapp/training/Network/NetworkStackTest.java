/*
 * Builds the Dagger network component against an ApiStandIn started before each test and stopped
 * after it, logs in with a session the ApiStandIn issues, and calls three Retrofit endpoints. The
 * ApiStandIn logs each request it receives, and lastRequest scans that log. This checks which
 * query parameters the client adds: flavor and is_emulator on both checked paths, api_token and
 * uuid only on the first-page slider path.
 */
package garvidor.companyapp.training.Network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import retrofit2.Response;
import standin.api.ApiStandIn;

/** The network stack as Splash.getSortConfigs builds it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStackTest {
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = ApiStandIn.start(0);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * Keeps the last matching line, so of repeated calls to one path only the latest is checked;
     * null when no line matches.
     */
    private String lastRequest(String path) {
        String found = null;
        for (String line : api.state.log) {
            if (line.contains(path)) found = line;
        }
        return found;
    }

    @Test
    public void sortConfigsArriveAndAuthIsAddedOnlyToFirstPagePaths() {
        Global app = (Global) RuntimeEnvironment.getApplication();
        ClsSharedPreference pref = new ClsSharedPreference(app);
        Map<String, Object> session = api.state.createSession("9121234567");
        pref.set_uuid((String) session.get("uuid"));
        pref.set_api_token((String) session.get("api_token"));

        // Global.appModule is a shared static module, while NetModule takes the ApiStandIn's URL
        // as its base.
        NetComponent net = DaggerNetComponent.builder()
                .appModule(Global.appModule)
                .netModule(new NetModule(api.url()))
                .build();
        RetrofitApiInterface service = net.retrofit().create(RetrofitApiInterface.class);

        // blockingFirst waits on this thread for the first emission, so the response is checked
        // synchronously.
        Response<Ser_SortConfigs> sort = service.getSort_Config(pref.get_uuid(), pref.get_api_token(), 0, 33, 35).blockingFirst();
        assertEquals(200, sort.code());
        assertFalse(sort.body().getSort_config().isEmpty());

        // The results are ignored; these calls are made only to put their request lines in the
        // log.
        service.Get_Slider(0, 33).blockingFirst();
        service.getcategoryList(2, 0, 33).blockingFirst();

        String slider = lastRequest("/v1/firstpage/sliders");
        assertTrue(slider, slider.contains("flavor=product") && slider.contains("is_emulator="));
        assertTrue(slider, slider.contains("api_token=" + pref.get_api_token()) && slider.contains("uuid=" + pref.get_uuid()));
        String categories = lastRequest("/v1/categories");
        assertTrue(categories, categories.contains("flavor=product") && categories.contains("is_emulator="));
        // Categories carry the common parameters but none of the session ones.
        assertFalse(categories, categories.contains("api_token") || categories.contains("uuid="));
    }
}
