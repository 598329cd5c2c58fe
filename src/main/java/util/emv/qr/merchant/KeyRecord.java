/*
 * Holds the fields of merchant-presented EMV QR data in an object that exposes only getters, so
 * values are fixed once it is built. A caller obtains a Builder from newBuilder, calls setters
 * that each return the builder for chaining, and finishes with build or buildSource. Nullable
 * single values are handed out wrapped in Result, list fields come back as read-only views or
 * empty lists, and required fields are returned as stored.
 */
package util.emv.qr.merchant;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.result.Result;
import util.mpm.Source;
import util.types.AdditionalData;
import util.types.Code;
import util.types.DataObject;
import util.types.LanguageAware;
import util.types.Payload;
import util.types.PointOfInitiationMethod;
import util.visit.Provider2;
import util.dataregistry.DataObjectImpl;

/**
 * Immutable EMV QR code merchant-presented data, created through {@link Builder}.
 */
public class KeyRecord implements Source
{
	/**
	 * Primitive fields here and for the category code and currency are 0 when the builder never
	 * set them, since the builder fields start at the Java default.
	 */
	private final byte payloadFormatIndicator;

	private final List<DataObject> merchantAccountInfo;

	private final int merchantCategoryCode;

	private final String merchantName;

	private final String merchantCity;

	/**
	 * Can be null
	 */
	private final String postalCode;

	/**
	 * Can be null
	 */
	private final BigDecimal transactionAmount;

	private final PointOfInitiationMethod pointOfInitiationMethod;

	/**
	 * Can be null
	 */
	private final String countryCode;

	private final int transactionCurrency;

	private final LanguageAware merchantInformationLanguageTemplate;

	/**
	 * Default value is Code.DEFAULT
	 * Can be null
	 */
	private final Code tipOrConvenienceIndicator;

	/**
	 * Can be null
	 */
	private final BigDecimal tipOrConvenienceValue;

	private final AdditionalData additionalDataFieldTemplate;

	private final List<DataObject> emvRfuDataObjects;

	private final List<Payload> unreservedTemplates;

	/**
	 * Copies every builder field as-is and does no validation, so missing or null values pass
	 * straight into the record.
	 */
	public KeyRecord(Builder builder)
	{
		this.payloadFormatIndicator = builder.payloadFormatIndicator;
		this.merchantAccountInfo = builder.merchantAccountInfo;
		this.merchantCategoryCode = builder.merchantCategoryCode;
		this.merchantName = builder.merchantName;
		this.merchantCity = builder.merchantCity;
		this.countryCode = builder.countryCode;
		this.transactionCurrency = builder.transactionCurrency;
		this.postalCode = builder.postalCode;
		this.transactionAmount = builder.transactionAmount;
		this.pointOfInitiationMethod = builder.pointOfInitiationMethod;
		this.merchantInformationLanguageTemplate = builder.merchantInformationLanguageTemplate;
		this.tipOrConvenienceIndicator = builder.tipOrConvenienceIndicator;
		this.tipOrConvenienceValue = builder.tipOrConvenienceValue;
		this.additionalDataFieldTemplate = builder.additionalDataFieldTemplate;
		this.emvRfuDataObjects = builder.emvRfuDataObjects;
		this.unreservedTemplates = builder.unreservedTemplates;
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}

	/**
	 * Wraps the possibly null template in a Result so callers handle absence through Result
	 * instead of a null check.
	 */
	public Result<AdditionalData> getAdditionalDataFieldTemplate()
	{
		return Result.of(this.additionalDataFieldTemplate);
	}

	public String getCountryCode()
	{
		return this.countryCode;
	}

	/**
	 * A null list means no RFU object was ever added; callers get an empty list rather than null,
	 * and a present list is wrapped so it cannot be modified through this getter.
	 */
	public List<DataObject> getEmvRfuDataObjects()
	{
		if (this.emvRfuDataObjects != null)
		{
			return Collections.unmodifiableList(this.emvRfuDataObjects);
		}
		else
		{
			return Collections.emptyList();
		}
	}

	/**
	 * Unlike the other list getters, this returns the stored reference directly, which is null if
	 * the builder never received an account entry.
	 */
	public List<DataObject> getMerchantAccountInfo()
	{
		return this.merchantAccountInfo;
	}

	public int getMerchantCategoryCode()
	{
		return this.merchantCategoryCode;
	}

	public String getMerchantCity()
	{
		return this.merchantCity;
	}

	public Result<LanguageAware> getMerchantInformationLanguageTemplate()
	{
		return Result.of(this.merchantInformationLanguageTemplate);
	}

	public String getMerchantName()
	{
		return this.merchantName;
	}

	public byte getPayloadFormatIndicator()
	{
		return this.payloadFormatIndicator;
	}

	public PointOfInitiationMethod getPointOfInitiationMethod()
	{
		return this.pointOfInitiationMethod;
	}

	public Result<String> getPostalCode()
	{
		return Result.of(this.postalCode);
	}

	/**
	 * Returns Code.DEFAULT unless the builder set another value, and null if null was passed to
	 * the setter.
	 */
	public Code getTipOrConvenienceIndicator()
	{
		return this.tipOrConvenienceIndicator;
	}

	public Result<BigDecimal> getTipOrConvenienceValue()
	{
		return Result.of(this.tipOrConvenienceValue);
	}

	public Result<BigDecimal> getTransactionAmount()
	{
		return Result.of(this.transactionAmount);
	}

	public int getTransactionCurrency()
	{
		return this.transactionCurrency;
	}

	/**
	 * Same null-to-empty and read-only wrapping as getEmvRfuDataObjects.
	 */
	public List<Payload> getUnreservedTemplates()
	{
		if (this.unreservedTemplates != null)
		{
			return Collections.unmodifiableList(this.unreservedTemplates);
		}
		else
		{
			return Collections.emptyList();
		}
	}

	/**
	 * Mutable accumulator for KeyRecord; also serves as a Provider2, so code that takes that
	 * interface can obtain the finished record as a Source.
	 */
	public static class Builder implements Provider2
	{
		private String merchantName;
		private byte payloadFormatIndicator;
		private int merchantCategoryCode;
		private String postalCode;
		private String countryCode;
		private String merchantCity;
		private List<DataObject> merchantAccountInfo;
		private BigDecimal transactionAmount;
		//Default value is Code.DEFAULT
		private Code tipOrConvenienceIndicator = Code.DEFAULT;
		private LanguageAware merchantInformationLanguageTemplate;
		private List<DataObject> emvRfuDataObjects;
		private List<Payload> unreservedTemplates;
		private AdditionalData additionalDataFieldTemplate;

		private int transactionCurrency;

		//Default value is PointOfInitiationMethod.DEFAULT
		private PointOfInitiationMethod pointOfInitiationMethod = PointOfInitiationMethod.DEFAULT;
		private BigDecimal tipOrConvenienceValue;

		/**
		 * Private so builders are created only through KeyRecord.newBuilder.
		 */
		private Builder()
		{
		}

		public Builder transactionAmount(BigDecimal transactionAmount)
		{
			this.transactionAmount = transactionAmount;
			return this;
		}

		public Builder tipOrConvenienceIndicator(Code code)
		{
			this.tipOrConvenienceIndicator = code;
			return this;
		}

		/**
		 * Appends rather than replaces: the list is created on the first call and each later call
		 * adds one entry in call order, keeping duplicates and nulls.
		 */
		public Builder merchantAccountInfo(DataObject dataObject)
		{
			if (this.merchantAccountInfo == null)
			{
				this.merchantAccountInfo = new ArrayList<>();
			}
			this.merchantAccountInfo.add(dataObject);
			return this;
		}

		public Builder payloadFormatIndicator(byte payloadFormatIndicator)
		{
			this.payloadFormatIndicator = payloadFormatIndicator;
			return this;
		}

		public Builder merchantName(String merchantName)
		{
			this.merchantName = merchantName;
			return this;
		}

		public Builder postalCode(String postalCode)
		{
			this.postalCode = postalCode;
			return this;
		}

		public Builder additionalDataFieldTemplate (AdditionalData additionalDataFieldTemplate1)
		{
			this.additionalDataFieldTemplate = additionalDataFieldTemplate1;
			return this;
		}

		public Builder pointOfInitiationMethod(PointOfInitiationMethod pointOfInitiationMethod)
		{
			this.pointOfInitiationMethod = pointOfInitiationMethod;
			return this;
		}

		public Builder merchantInformationLanguageTemplate(LanguageAware merchantInformationLanguageTemplate)
		{
			this.merchantInformationLanguageTemplate = merchantInformationLanguageTemplate;
			return this;
		}

		public Builder transactionCurrency(int transactionCurrency)
		{
			this.transactionCurrency = transactionCurrency;
			return this;
		}

		public Builder merchantCategoryCode(int merchantCategoryCode)
		{
			this.merchantCategoryCode = merchantCategoryCode;
			return this;
		}

		/**
		 * Accumulates like merchantAccountInfo; for example, two calls yield a list of two
		 * payloads in the order given.
		 */
		public Builder unreservedTemplates(Payload payload)
		{
			if (unreservedTemplates == null)
			{
				unreservedTemplates = new ArrayList<>();
			}
			unreservedTemplates.add(payload);
			return this;
		}

		public Builder tipOrConvenienceValue(BigDecimal tipOrConvenienceValue)
		{
			this.tipOrConvenienceValue = tipOrConvenienceValue;
			return this;
		}

		public Builder merchantCity(String merchantCity)
		{
			this.merchantCity = merchantCity;
			return this;
		}

		/**
		 * Each call creates a new KeyRecord from the builder's current values, so the builder can
		 * be reused after building.
		 */
		public KeyRecord build()
		{
			return new KeyRecord(this);
		}

		public Builder countryCode(String countryCode)
		{
			this.countryCode = countryCode;
			return this;
		}

		/**
		 * Builds each entry from a tag byte and string value via DataObjectImpl, appending to a
		 * lazily created list in call order.
		 */
		public Builder emvRfuDataObjects(byte type, String value)
		{
			if (this.emvRfuDataObjects == null)
			{
				this.emvRfuDataObjects = new ArrayList<>();
			}
			this.emvRfuDataObjects.add(new DataObjectImpl(type, value));
			return this;
		}

		@Override
		public Source buildSource()
		{
			return build();
		}
	}
}
