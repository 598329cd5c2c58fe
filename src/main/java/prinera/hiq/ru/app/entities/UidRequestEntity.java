/*
 * Holds one uid string fixed at construction; the class exposes no getter or setter for it.
 */
package prinera.hiq.ru.app.entities;

public class UidRequestEntity {
    private String uid;

    public UidRequestEntity(String uid){
        this.uid=uid;
    }
}
