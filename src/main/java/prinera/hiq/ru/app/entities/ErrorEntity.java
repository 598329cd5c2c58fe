/*
 * Carries a list of CodeEntity errors under the JSON key errors, with a getter and setter and no
 * checks.
 */
package prinera.hiq.ru.app.entities;

import java.util.ArrayList;

public class ErrorEntity {
    private ArrayList<CodeEntity> errors;

    public ArrayList<CodeEntity> getErrors() {
        return errors;
    }

    public void setErrors(ArrayList<CodeEntity> errors) {
        this.errors = errors;
    }
}
