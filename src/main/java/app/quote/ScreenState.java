package app.quote;

import com.codename1.t.av;
import com.codename1.t.q;

/**
 * Plain holder for a screen's flags, title, header, content and footer containers, and app
 * reference; no logic or validation.
 */
public class ScreenState {

    /**
     * All flags default to false and the references to null until set.
     */
    private boolean enabled;
    private boolean visible;
    private boolean modified;
    private String title;
    private q header;
    private q content;
    private q footer;
    private av app;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public boolean getModified() {
        return modified;
    }

    public void setModified(boolean value) {
        this.modified = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public q getHeader() {
        return header;
    }

    public void setHeader(q value) {
        this.header = value;
    }

    public q getContent() {
        return content;
    }

    public void setContent(q value) {
        this.content = value;
    }

    public q getFooter() {
        return footer;
    }

    public void setFooter(q value) {
        this.footer = value;
    }

    public av getApp() {
        return app;
    }

    public void setApp(av value) {
        this.app = value;
    }
}
