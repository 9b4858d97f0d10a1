/*
 * Runs the catalogue sync with the route service and applies its result to shared app state. start
 * clears a Vector left under "state_Hash", sets startupSyncDone to false and hands over a Runnable
 * that calls sendRequest with type "S". sendRequest builds the request, adding the stored
 * DownloadedTime for startup syncs, posts it, and puts either the parsed reply or error info in
 * app.syncResponse; it then stores that result or opens the category screen. storeResponse,
 * showScreen and validateResponse each save downloadedtime, pass the response to SessionCache, set
 * catalogueStored and reload product details on homeForm. cacheImages downloads category and
 * product images whose cache key does not yet hold an image, scaled to a square size.
 */
package app.quote;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import com.b.i.SessionCache;
import com.common.error.ErrorResponse;
import com.common.net.ServerConnector;
import com.common.parser.ResponseParser;
import com.app.validation.ResponseValidator;

/**
 * Process-wide singleton that asks the route service for product and category data, stores the
 * parsed result in app.syncResponse and the shared cache, and fetches category and product images.
 */
public class SyncManager {

    /**
     * Replaced on every sendRequest. showScreen reads it, so it always refers to the button of the
     * latest request.
     */
    private com.codename1.t.d_2 sourceButton;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SyncManager instance;
    private ErrorResponse errorResponse;
    /**
     * homeForm is set in sendRequest and app in start. storeResponse, showScreen and
     * validateResponse use both, so those calls must have run first.
     */
    private HomeForm homeForm;
    private AppMain app;

    public static SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    public void start(AppMain context) {
        app = context;
        app.startupSyncDone = false;

        // Only a Vector found under "state_Hash" is replaced with null. A value of any other type
        // is left in place.
        Object vecValue = com.codename1.i.v.a().f("state_Hash");
        if (vecValue != null && (vecValue instanceof Vector)) {
            com.codename1.i.v.a().a("state_Hash", null);
        }

        com.codename1.t.t.c().c(new Runnable() {
            public void run() {
                sendRequest("S", null, "");
            }
        });
    }

    /**
     * reqType "S" is the silent startup sync, which shows no dialog and stores the response; "C"
     * shows a wait dialog and opens the category screen; any other type only fetches. button is
     * needed for "C", since showScreen calls sourceButton.aK().
     */
    public void sendRequest(String reqType, com.codename1.t.d_2 button, String waitMsg) {
        homeForm = HomeForm.getInstance();
        sourceButton = button;

        // A startup sync sends the last download time so only newer data is returned
        String requestStr;
        if ("S".equalsIgnoreCase(reqType)
                && (AppMain.storage.f("DownloadedTime") != null && !"".equalsIgnoreCase((String) AppMain.storage.f("DownloadedTime")))) {
            requestStr = "<Request><RequestType>55"
                    + "</RequestType><Date>" + (String) AppMain.storage.f("DownloadedTime") + "</Date><Mode>"
                    + "2</Mode></Request>";
        } else {
            // Any request other than a startup sync with a saved, non-empty time sends an empty
            // Date element and asks for the full data set.
            requestStr = "<Request><RequestType>55"
                    + "</RequestType><Date></Date><Mode>"
                    + "2</Mode></Request>";
        }

        Logger.log("REQUEST NEW:: " + requestStr);

        com.codename1.t.s progressDialog = null;
        // A dialog is built from waitMsg and cf() is called on it only for types other than "S".
        // The same dialog gets ch() once the response has been handled.
        if (!"S".equalsIgnoreCase(reqType)) {
            progressDialog = app.buildMessageDialog(waitMsg);
            progressDialog.cf();
        }

        errorResponse = new ErrorResponse();
        String xmlResponse = new ServerConnector(errorResponse).sendRequest("https://m.northwind.example/custroute/RouteProcessor", requestStr);
        xmlResponse = xmlResponse.trim();

        Logger.log("RESPONSE NEW  :: " + xmlResponse);

        // There are three outcomes. A transport failure stores the error info. A reply equal to
        // "1000", ignoring case, changes nothing, so syncResponse keeps its earlier value. Any
        // other reply is parsed.
        if (errorResponse.isFailed()) {
            app.syncResponse = errorResponse.getErrorInfo();
        } else if (!"1000".equalsIgnoreCase(xmlResponse)) {
            // AppMain.storage.b() runs before parsing starts, even when the parse then fails.
            AppMain.storage.b();
            ResponseParser parser = new ResponseParser(errorResponse);
            try {
                app.syncResponse = parser.parse(xmlResponse);
                Logger.log("state.respHash::: " + app.syncResponse);
            } catch (Exception ex) {
                // A parse failure is recorded on the errorResponse so that the check below swaps in
                // its error info.
                errorResponse.setError("E001", "Response parsing error", ex.toString());
            }
            if (errorResponse.isFailed()) {
                Logger.log(" state::   " + app);
                app.syncResponse = errorResponse.getErrorInfo();
            }
        }

        // For "S" the startupSyncDone flag turned off in start is switched back on only after the
        // response has been stored.
        if ("S".equalsIgnoreCase(reqType)) {
            storeResponse();
            app.startupSyncDone = true;
        } else if ("C".equalsIgnoreCase(reqType)) {
            // Only "C" opens a screen, and it does so after syncResponse has been set above.
            showScreen();
        }

        if (progressDialog != null) {
            progressDialog.ch();
        }
    }

    /**
     * Returns without storing anything when there is no response or no respcode key. Unlike
     * showScreen, the code's value is not validated.
     */
    public void storeResponse() {
        if (app.syncResponse == null) {
            return;
        }
        if (!app.syncResponse.containsKey("respcode")) {
            if (app.syncResponse.containsKey("errorcode")) {
            }
            return;
        }
        // The saved downloadedtime is what the next startup sync sends in its Date element.
        AppMain.storage.a("DownloadedTime", (String) app.syncResponse.get("downloadedtime"));
        SessionCache cache = new SessionCache();
        cache.setup(app.syncResponse, AppMain.storage);
        app.catalogueStored = true;
        homeForm.loadProductDetails();

        Hashtable insuranceTypes = (Hashtable) AppMain.storage.f("insurancetypesresp1");
        Logger.log(" state hashtable::   " + insuranceTypes);
    }

    /**
     * Stores the catalogue and opens the category page from sourceButton only when the response
     * code validates. Otherwise no screen is opened here.
     */
    public void showScreen() {
        ResponseValidator validator = new ResponseValidator();
        boolean valid = validator.validateRespCode(app.syncResponse, app);

        if (valid) {
            AppMain.storage.a("DownloadedTime", (String) app.syncResponse.get("downloadedtime"));
            SessionCache cache = new SessionCache();
            cache.setup(app.syncResponse, AppMain.storage);
            app.catalogueStored = true;
            homeForm.loadProductDetails();

            // Images are cached only on small rim screens, after the catalogue has been stored.
            if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
                cacheImages();
            }

            Hashtable insuranceTypes = (Hashtable) AppMain.storage.f("insurancetypesresp1");
            CategoryPageBuilder catBuilder = new CategoryPageBuilder();
            catBuilder.createRoot(sourceButton.aK(), sourceButton.aK(), app.resources, insuranceTypes, app).cf();
        }
    }

    /**
     * Does the same storing as showScreen but opens no screen, and reports through its return
     * value whether the response validated.
     */
    public boolean validateResponse() {
        ResponseValidator validator = new ResponseValidator();
        if (validator.validateRespCode(app.syncResponse, app)) {
            AppMain.storage.a("DownloadedTime", (String) app.syncResponse.get("downloadedtime"));
            SessionCache cache = new SessionCache();
            cache.setup(app.syncResponse, AppMain.storage);
            app.catalogueStored = true;
            homeForm.loadProductDetails();

            if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
                cacheImages();
            }
            return true;
        }
        return false;
    }

    /**
     * Integer arithmetic: a width of 360 gives 360 / 3 - 25 = 95 on small rim screens and 360 / 2
     * - 50 = 130 elsewhere. Each helper catches its own errors, so a failure in the category pass
     * does not stop the product pass.
     */
    public void cacheImages() {
        try {
            int squareSize;
            if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
                squareSize = AppConstants.screenWidth / 3 - 25;
            } else {
                squareSize = AppConstants.screenWidth / 2 - 50;
            }
            cacheCategoryImages(squareSize);
            cacheProductImages(squareSize);
        } catch (Exception e) {
        }
    }

    /**
     * Reads categories "category1" to "categoryN", where N is the parsed categorycount. A missing
     * table or a non-numeric count throws and ends the loop, but downloads already added are not
     * undone.
     */
    public void cacheCategoryImages(final int squareSize) {
        try {
            Hashtable insuranceTypes = (Hashtable) com.codename1.i.v.a().f("insurancetypesresp1");

            int catCount = Integer.parseInt((String) insuranceTypes.get("categorycount"));
            for (int i = 1; i <= catCount; i++) {
                Hashtable items = (Hashtable) insuranceTypes.get("category" + i);
                final String catName = ((String) items.get("categoryname"));
                final String catId = ((String) items.get("categoryid"));
                final String imgUrl = ((String) items.get("categoryimage"));

                // Download only when no image is cached under this key yet
                if (com.codename1.i.v.a().f((catName + catId).trim()) == null) {
                    downloadImage(imgUrl, (catName + catId).trim(), squareSize);
                } else if (!(com.codename1.i.v.a().f((catName + catId).trim()) instanceof com.codename1.t.aa)) {
                    downloadImage(imgUrl, (catName + catId).trim(), squareSize);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same pass as for categories, over "product1" to "productN" from "productdetails1", keyed by
     * product name plus id.
     */
    public void cacheProductImages(final int squareSize) {
        try {
            Hashtable prodTable, productDetails = (Hashtable) com.codename1.i.v.a().f("productdetails1");

            int prodCount = Integer.parseInt((String) productDetails.get("productcount"));
            for (int i = 1; i <= prodCount; i++) {
                prodTable = (Hashtable) productDetails.get("product" + i);
                final String prodName = ((String) prodTable.get("productname"));
                final String prodId = ((String) prodTable.get("productid"));
                final String imgUrl = ((String) prodTable.get("productimage"));

                if (com.codename1.i.v.a().f((prodName + prodId).trim()) == null) {
                    downloadImage(imgUrl, (prodName + prodId).trim(), squareSize);
                } else if (!(com.codename1.i.v.a().f((prodName + prodId).trim()) instanceof com.codename1.t.aa)) {
                    downloadImage(imgUrl, (prodName + prodId).trim(), squareSize);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The overriding a(InputStream) decodes the stream, resizes it to squareSize by squareSize and
     * saves it under key. Any error drops the image, so the key stays unset and a later cache pass
     * tries again.
     */
    public void downloadImage(final String imageUrl, final String key, final int squareSize) {
        com.codename1.i.f connRequest = new com.codename1.i.f() {
            @Override
            protected void a(InputStream input) throws IOException {
                try {
                    com.codename1.t.aa finalImage = com.codename1.t.aa.b(input);
                    com.codename1.t.aa scaledImage = finalImage.b(squareSize, squareSize);
                    com.codename1.i.v.a().a(key, scaledImage);
                } catch (Exception e) {
                }
            }
        };
        com.codename1.i.r networkManager = com.codename1.i.r.f();
        connRequest.k(imageUrl);
        connRequest.e(true);
        connRequest.b(false);
        connRequest.d(true);
        networkManager.d();
        // The network manager is started and its timeout set before each request is added; the
        // timeout is in milliseconds, that is 10 seconds.
        networkManager.a(10000);
        // The request is added only after all of its settings and the manager's timeout are in
        // place.
        networkManager.a(connRequest);
    }
}
