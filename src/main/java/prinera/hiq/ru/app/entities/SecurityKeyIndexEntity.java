/*
 * Pairs a SecurityKeyCardEntity with a string index and a list of LinkEntity objects. Card and
 * index come in through the constructor. The links list is not set there, so it stays null until
 * setLinks is called. Each setter replaces the stored reference as given.
 */
package prinera.hiq.ru.app.entities;

import java.util.ArrayList;

public class SecurityKeyIndexEntity {
    private SecurityKeyCardEntity card;
    private String index;
    private ArrayList<LinkEntity> links;

    public SecurityKeyIndexEntity(SecurityKeyCardEntity card, String index){
        this.card = card;
        this.index=index;
    }

    public String getIndex() {
        return index;
    }

    public ArrayList<LinkEntity> getLinks() {
        return links;
    }

    public SecurityKeyCardEntity getSecurityKeyCard() {
        return card;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setLinks(ArrayList<LinkEntity> links) {
        this.links = links;
    }

    public void setSecurityKeyCard(SecurityKeyCardEntity card) {
        this.card = card;
    }
}
