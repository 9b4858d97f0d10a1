/*
 * Stores answers and q references for one health question as private fields behind paired getters
 * and setters, and each setter simply overwrites its field.
 */
package app.quote;

import com.codename1.t.av;
import com.codename1.t.q;

/**
 * Plain holder for the health question's disease check boxes: which boxes are ticked, the answer
 * to the question, the header, content and footer containers, and the field for another disease;
 * no logic or validation.
 */
public class ScreenState {

    /**
     * The booleans start false and the other fields start null until a setter runs, so a getter
     * called first returns those defaults.
     */
    private boolean otherDiseasesChecked;
    private boolean hypertensionChecked;
    private boolean diabetesChecked;
    /**
     * The answer is kept as a String rather than a boolean and is null until setHaveHealthProblems
     * is called.
     */
    private String haveHealthProblems;
    private q header;
    private q content;
    private q footer;
    private av otherDiseaseField;

    public boolean getOtherDiseasesChecked() {
        return otherDiseasesChecked;
    }

    public void setOtherDiseasesChecked(boolean value) {
        this.otherDiseasesChecked = value;
    }

    public boolean getHypertensionChecked() {
        return hypertensionChecked;
    }

    public void setHypertensionChecked(boolean value) {
        this.hypertensionChecked = value;
    }

    public boolean getDiabetesChecked() {
        return diabetesChecked;
    }

    public void setDiabetesChecked(boolean value) {
        this.diabetesChecked = value;
    }

    public String getHaveHealthProblems() {
        return haveHealthProblems;
    }

    public void setHaveHealthProblems(String value) {
        this.haveHealthProblems = value;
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

    public av getOtherDiseaseField() {
        return otherDiseaseField;
    }

    /**
     * The reference is stored as given, so the caller and this holder share the same av object.
     */
    public void setOtherDiseaseField(av value) {
        this.otherDiseaseField = value;
    }
}
