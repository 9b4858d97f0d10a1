/*
 * Registers the device with a remote service and records the outcome under "push_status" and
 * "push_ds_device_id" through com.codename1.i.v.a(). registerPush reads "push_token" from the same
 * place and calls updateDevice on the first launch. On later launches it calls updateDevice only
 * while the stored status is "failure", so a failed registration is tried again the next time
 * registerPush runs. One instance is shared through getInstance, and the static pushToken holds
 * the most recently read token.
 */
package app.quote;

import java.util.Hashtable;

public class PushRegistrar {

    private static String pushToken;
    private static PushRegistrar instance;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static PushRegistrar getInstance() {
        if (instance == null) {
            instance = new PushRegistrar();
        }
        return instance;
    }

    /**
     * Sends an UpdateDevice XML request with ActionType 60 and the given values written in as-is.
     * Returns false after storing "failure" when ResponseValidator.hasResult rejects the reply.
     * Otherwise it stores the device id and "success" and returns true.
     */
    public boolean updateDevice(String dsDeviceId,
            String mobile,
            String email,
            String gpsCoordinates) {

        StringBuffer xml = new StringBuffer();

        xml.append("<UpdateDevice>");

        xml.append("<ActionType>")
                .append(60)
                .append("</ActionType>");

        xml.append("<DeviceId>")
                .append(dsDeviceId)
                .append("</DeviceId>");

        xml.append("<Mobile>")
                .append(mobile)
                .append("</Mobile>");

        xml.append("<Email>")
                .append(email)
                .append("</Email>");

        // The OS type is the platform string from AppConstants, for example "ios" or "rim".
        xml.append("<OsType>")
                .append(AppConstants.platform)
                .append("</OsType>");

        xml.append("<Imei>")
                .append(com.codename1.t.t.c().ag())
                .append("</Imei>");

        xml.append("<GPSCoordinates>")
                .append(gpsCoordinates)
                .append("</GPSCoordinates>");

        xml.append("</UpdateDevice>");

        com.common.service.RequestProcessor processor
                = new com.common.service.RequestProcessor();

        Hashtable response
                = processor.execute(
                        "https://m.insurer.example/custweb/process",
                        xml.toString(),
                        true,
                        true
                );

        com.app.validation.ResponseValidator validator
                = new com.app.validation.ResponseValidator();

        if (! validator.hasResult(response)) {

            com.codename1.i.v.a()
                    .a(
                            "push_status",
                            "failure"
                    );
            return false;
        }

        // The reply's "dsdeviceid" is converted to text with "" + value; when the key is absent,
        // the fixed fallback string is stored instead.
        com.codename1.i.v.a()
                .a(
                        "push_ds_device_id",
                        response.containsKey("dsdeviceid")
                        ? "" + response.get("dsdeviceid")
                        : "878787878787878"
                );

        com.codename1.i.v.a()
                .a(
                        "push_status",
                        "success"
                );

        return true;

    }

    /**
     * Hands the work to com.codename1.t.t.c().c(...) as a Runnable, so the token read and the
     * request happen inside run.
     */
    public void registerPush(final boolean firstLaunch) {

        com.codename1.t.t.c().c(new Runnable() {

            @Override
            public void run() {

                pushToken = (String) com.codename1.i.v.a().f("push_token");

                // On first launch "push_launch" is set to "false" before updateDevice runs,
                // whether or not the update then succeeds. The token is sent as the device id, and
                // mobile and email are sent as empty strings.
                if (firstLaunch == true) {

                    com.codename1.i.v.a()
                            .a(
                                    "push_launch",
                                    "false"
                            );

                    updateDevice(
                            pushToken,
                            "",
                            "",
                            AppConstants.offsetX + "," + AppConstants.offsetY
                    );

                } else if ("failure".equalsIgnoreCase(
                        (String) com.codename1.i.v.a()
                                .f("push_status")
                )) {

                    updateDevice(
                            pushToken,
                            "",
                            "",
                            AppConstants.offsetX + "," + AppConstants.offsetY
                    );
                }

            }

        });

    }

}
