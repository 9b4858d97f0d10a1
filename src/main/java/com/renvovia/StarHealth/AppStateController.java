package com.renvovia.StarHealth;

import app.quote.AppMain;
import app.quote.HomeForm;
import app.quote.Logger;
import app.quote.PushRegistrar;
import app.quote.SyncManager;
import app.quote.UpdateChecker;

/**
 * The app's main class: the Codename One lifecycle (init, start, stop, destroy), the push
 * callback, and the home form that the version check ends in.
 */
public class AppStateController implements com.codename1.q.d_2 {

	private AppMain app;

	// The form that was showing when the app was stopped, shown again on the next start.
	private com.codename1.t.y current;

	public void init(Object context) {
		// The screens read the theme images through app.resources, so it is set before initialize().
		app = new AppMain("/theme");
		AppMain.instance = app;
		app.resources = com.codename1.t.k.d_2.open("/theme");
		app.initialize();
	}

	public void start() {
		// Once stop() has stored a form, every later start shows that form and returns. The sync,
		// the update check and the push registration run only on a start before any stop.
		if (current != null) {
			current.cf();
			return;
		}
		SyncManager.getInstance().start(app);
		UpdateChecker checker = UpdateChecker.getInstance();
		checker.init(this);
		// The home form is built here only when no update is pending.
		if (checker.updateAvailable) {
			checker.promptUpdate();
		} else {
			showMainForm();
		}
		// Push registration is asked for after the home form or the update prompt is up.
		com.codename1.t.t.c().registerPush();
	}

	public void stop() {
		current = com.codename1.t.t.c().getCurrent();
	}

	public void destroy() {
	}

	public void showMainForm() {
		com.codename1.t.y home = new com.codename1.t.y();
		home.a(new com.codename1.t.e.a_2());
		HomeForm homeForm = HomeForm.getInstance();
		homeForm.initialize(app);
		home.a("Center", homeForm.buildMainForm(home, false));
		// The three references all point to the same new form.
		AppMain.mainForm = home;
		app.lastForm = home;
		app.homeForm = home;
		home.cf();
	}

	// A push message that arrives while the app is in front.
	public void a(String message) {
		AppMain.configureDialogLayout(app.populateDialog(new com.codename1.t.s(), message, "Insurer Customer App"));
	}

	// The device is registered for push: the server learns its id.
	public void b(String deviceId) {
		com.codename1.i.v.a().a("push_token", deviceId);
		PushRegistrar.getInstance().registerPush(com.codename1.i.v.a().f("push_launch") == null);
	}

	public void a(String error, int errorCode) {
		Logger.log("Push registration failed (" + errorCode + "): " + error);
	}
}
