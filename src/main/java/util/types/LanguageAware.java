package util.types;

/**
 * The Merchant Information - Language Template (id 64).
 */
public interface LanguageAware extends DataObject {
}
