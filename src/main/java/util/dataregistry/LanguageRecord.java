package util.dataregistry;

import util.auth.core.keys.AuthKeys;
import util.labels.BaseMessage;
import util.types.DataObject;
import util.types.LanguageAware;
import util.result.Result;

/**
 * {@code LanguageRecord} is a representation of the language record. The
 * {@code LanguageRecord} permits retrieving the payload as described below:
 * <p>
 * <ul>
 * <li>Requesting the language is done using the {@link #getLanguagePreference()}
 * method
 * <li>The attribute {@code getDataObject((byte) 0)} holds the language
 * </ul>
 * <p>
 * <ul>
 * <li>Requesting the MerchantName is done using the
 * {@link #getAlternateLanguageMerchantName()} method
 * <li>The attribute {@code getDataObject((byte) 1)} holds the alternate language
 * MerchantName
 * </ul>
 * <p>
 * <ul>
 * <li>Requesting the MerchantCity is done using the
 * {@link #getAlternateLanguageMerchantCity()} method, which returns an empty
 * result when the field is absent
 * <li>The attribute {@code getDataObject((byte) 2)} holds the alternate language
 * MerchantCity
 * </ul>
 */
public class LanguageRecord extends DataRegistry implements LanguageAware {
    /**
     * Flow control constructor. See {@link #from(DataRegistry) from} to create
     * new instances.
     */
    private LanguageRecord() {
    }

    /**
     * Shares the source's id and data object map; keys zero and one are required, key two is
     * optional.
     */
    public static LanguageRecord from(final DataRegistry src) throws BaseMessage {
        final LanguageRecord dst = new LanguageRecord();
        dst.id = src.id;
        dst.children = src.children;
        // Language is checked before merchant name, so a registry missing both reports the missing
        // language preference.
        if (!dst.children.containsKey((byte) 0))
            throw new BaseMessage(AuthKeys.MISSING_LANGUAGE_PREFERENCE, dst.id);
        if (!dst.children.containsKey((byte) 1))
            throw new BaseMessage(AuthKeys.MISSING_ALTERNATE_MERCHANT_NAME, dst.id);
        return dst;
    }

    public String getLanguagePreference() {
        // Key zero is guaranteed by from(), so this dereference cannot meet a missing entry.
        return getDataObject((byte) 0).getValue();
    }

    public String getAlternateLanguageMerchantName() {
        // Key one is guaranteed by from(), so this dereference cannot meet a missing entry.
        return getDataObject((byte) 1).getValue();
    }

    public Result<String> getAlternateLanguageMerchantCity() {
        // Key two is never validated, so an absent city yields an empty result instead of a
        // failure.
        return ResultFactory.fromDataObject(getDataObject((byte) 2));
    }

    @Override
    public DataObject.DataType getType() {
        return DataObject.DataType.LANGUAGE_RECORD;
    }
}
