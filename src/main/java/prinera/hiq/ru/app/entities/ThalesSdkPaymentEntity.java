/*
 * Gson-mapped payment message carrying content, two info texts, a message id and a raw messageType
 * string, plus optional timeStep and bioMetric values. The @Expose annotations only take effect
 * when Gson is built with excludeFieldsWithoutExposeAnnotation. The messageType string can be
 * turned into an enum with ThalesSdkMessageType.safeValueOf.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThalesSdkPaymentEntity {
    @SerializedName("content")
    @Expose
    private ContentEntity contentEntity;
    @SerializedName("infoText1")
    @Expose
    private String infoText1;
    @SerializedName("infoText2")
    @Expose
    private String infoText2;
    @SerializedName("messageId")
    @Expose
    private String messageId;
    @SerializedName("messageType")
    @Expose
    private String messageType;
    /**
     * timeStep and bioMetric have getters but no setters, so they stay null unless the parsed JSON
     * supplies them.
     */
    @Expose
    @SerializedName("timeStep")
    private Integer timeStep = null;
    @Expose
    @SerializedName("bioMetric")
    private Boolean bioMetric = null;


    public Boolean getBioMetric() {
        return bioMetric;
    }

    public ContentEntity getContent() {
        return contentEntity;
    }

    public String getInfoText1() {
        return infoText1;
    }

    public String getInfoText2() {
        return infoText2;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public Integer getTimeStep() {
        return timeStep;
    }

    public void setContent(ContentEntity contentEntity) {
        this.contentEntity = contentEntity;
    }

    public void setInfoText1(String infoText1) {
        this.infoText1 = infoText1;
    }

    public void setInfoText2(String infoText2) {
        this.infoText2 = infoText2;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
