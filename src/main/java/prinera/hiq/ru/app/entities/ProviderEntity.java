/*
 * Carries the serializable customer FTN and one-time-password security key entities, which Gson
 * maps from the namespaced JSON keys.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProviderEntity implements Serializable {

    @Expose
    @SerializedName("customer:ftn")
    private CustomerFtnEntity customerFtnEntity;


    @Expose
    @SerializedName("customer:passwordSecurityKeyOtp")
    private CustomerTanEntity customerTanEntity;


    public void setCustomerFtn(CustomerFtnEntity customerFtnEntity) {
        this.customerFtnEntity = customerFtnEntity;
    }

    /**
     * This overload of the FTN setter is chosen by argument type and stores the OTP entity, which
     * getCustomerPasswordSecurityKeyOtp returns.
     */
    public void setCustomerFtn(CustomerTanEntity customerTanEntity) {
        this.customerTanEntity = customerTanEntity;
    }

    public CustomerFtnEntity getCustomerFtn() {
        return customerFtnEntity;
    }


    public CustomerTanEntity getCustomerPasswordSecurityKeyOtp() {
        return customerTanEntity;
    }

}
