package util.msp;

import java.util.List;

/**
 * The data a one-time code is computed over: challenge, amount, currency and data fields.
 */
public interface OcraSource extends MspData {

    DataValue getCapAmount();

    DataValue getCapChallenge();

    DataValue getCapCurrency();

    List<DataValue> getCapData();
}
