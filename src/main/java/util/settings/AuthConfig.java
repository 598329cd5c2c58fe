/*
 * Holds every setting for an on-screen grid of keys: grid size, colours for the ordinary, delete,
 * done and switch keys, texts, typefaces, images, input-length limits, an auth state and the list
 * of character-set entries. The constructor fills all of it through initDefaults. Each setter
 * checks its own argument and throws IllegalArgumentException with a message from AuthStrings,
 * while validate checks rules that span several fields, such as whether each entry's characters
 * fit the grid. Base colour setters carry a new colour over to special keys that still share the
 * old one. Bitmap getters return copies, and clearEntries wipes the entry lists.
 */
package util.settings;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import util.auth.crypto3.BlockCipher;
import util.auth.kit.collect.Appearance;
import util.collect.AuthStrings;
import util.collect.Defaults;
import util.auth.pin.PinCipher;

import java.util.ArrayList;
import java.util.List;

public final class AuthConfig {

    /**
     * decode clones this static array before use, so BlockCipher.process works on its own copy and
     * the shared array keeps its contents between calls.
     */
    private static int[] keyWords = {};

    private int doneKeyColor;
    private int doneKeyAccentColor;
    private int keySpacing;
    private List<CharsetConfig> entries;
    private int panelColor;
    private float doneKeyIconAlpha;
    private int keyPressedColor;
    private int keyColor;
    private int tintColor;
    private int accentPressedColor;
    private int columnCount;
    private boolean cancelable;
    private boolean fullScreen;
    private float widthScale;
    private int subtitleTextSize;
    private int keyTextSize;
    private boolean soundEnabled;
    private boolean previewEnabled;
    private String deleteKeyText;
    private String doneKeyText;
    private int deleteKeyIconResId;
    private String switchKeyText;
    private int doneKeyLabelColor;
    private int switchKeyTintColor;
    private float pressedAlpha;
    private int doneKeyLabelPressedColor;
    private int switchKeyAccentColor;
    private int bottomMargin;
    private int disabledTextColor;
    private boolean alternateLayout;
    private boolean previewAnimated;
    private Codes codes;
    private int errorColor;
    private Appearance titleAppearance;
    private long errorDuration;
    private int deleteKeyTextSize;
    private Typeface deleteKeyTypeface;
    private Typeface doneKeyTypeface;
    private int switchKeyTextSize;
    private int deleteKeyDisabledTintColor;
    private int deleteKeyPressedColor;
    private int deleteKeyColor;
    private int deleteKeyTintColor;
    private int deleteKeyAccentColor;
    private int deleteKeyAccentPressedColor;
    private int deleteKeyLabelColor;
    private int doneKeyDisabledTintColor;
    private boolean highContrast;
    private int surfaceColor;
    private Bitmap iconImage;
    private int maxInputLength;
    private float heightScale;
    private int doneKeyIconResId;
    private boolean compactLayout;
    private int switchKeyColor;
    private float deleteKeyIconDisabledAlpha;
    private Typeface keyTypeface;
    private float iconDisabledAlpha;
    private int doneKeyTextSize;
    private float switchKeyIconAlpha;
    private int highlightColor;
    private String subtitleText;
    private float cornerRadius;
    private int topMargin;
    private int doneKeyAccentPressedColor;
    private int doneKeySurfaceColor;
    private int linkColor;
    private boolean vibrationEnabled;
    private int switchKeyAccentPressedColor;
    private int deleteKeyLabelPressedColor;
    private double heightRatio;
    private int doneKeyTintColor;
    private int deleteKeySurfaceColor;
    private int borderWidth;
    private int minKeyTextSize;
    private boolean keysShuffled;
    private float iconAlpha;
    private int dotColor;
    private int dotFilledColor;
    private int titleColor;
    private int switchKeyIconResId;
    private float doneKeyIconDisabledAlpha;
    private Bitmap logoImage;
    private int switchKeyPressedColor;
    private int subtitleColor;
    private float deleteKeyIconAlpha;
    private double widthRatio;
    private ImagePosition logoPosition;
    private int titleTextSize;
    private Appearance keyAppearance;
    private int minInputLength;
    private int rowCount;
    private int labelPressedColor;
    private int switchKeySurfaceColor;
    private int separatorColor;
    private int labelColor;
    private int titleBackgroundColor;
    private int doneKeyPressedColor;
    private boolean switchKeyEnabled;
    private Typeface switchKeyTypeface;
    private String titleText;
    private long keyPressDuration;
    private Bitmap backgroundImage;
    private int accentColor;
    /**
     * The three image resource ids start at -1, the same value initDefaults restores, and keep it
     * until a setter stores a resource id.
     */
    private int backgroundImageResId = -1;
    private int logoImageResId = -1;
    private int iconImageResId = -1;
    /**
     * The auth state decides whether the two input-length setters require min to equal max, and
     * whether setInputLengthHidden is allowed at all.
     */
    private AuthState authState = Defaults.AUTH_STATE;
    private boolean inputLengthHidden = false;
    /**
     * These two fields get their values only from these initializers; initDefaults does not
     * reassign them, and no method in this class changes them.
     */
    private Flags backgroundScaleMode = Defaults.FLAGS;
    private boolean filterTouchesWhenObscured = true;

    /**
     * Every check runs before the field is written, so a rejected list leaves the previous entries
     * in place. The list reference itself is stored, not copied, so later changes the caller makes
     * to it show through getEntries and validate.
     */
    public void setEntries(List<CharsetConfig> list) throws IllegalArgumentException {
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException(AuthStrings.emptyEntries());
        }
        // The compact flag is read as it stands at this moment, so call setCompactLayout before
        // setEntries if this single-entry rule should apply.
        if (list.size() > 1 && isCompactLayout()) {
            throw new IllegalArgumentException(AuthStrings.multipleEntriesNotAllowed());
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null || list.get(i).getPermuted().length == 0) {
                throw new IllegalArgumentException(AuthStrings.invalidEntry());
            }
        }
        entries = list;
    }

    /**
     * This is the check that spans fields and should run once all setters have been called. For
     * each entry it requires PinCipher.check to accept the permuted and key arrays, merges them
     * with PinCipher.mix, and requires the merged result to be non-empty and to fit the grid minus
     * the reserved cells. It then rechecks the switch-key and text-size rules that single setters
     * miss when values arrive in a different order. After clearEntries, entries is null and this
     * throws. The empty list from initDefaults skips the loop.
     */
    public void validate() throws IllegalArgumentException {
        // Worked example: the default 4 columns by 4 rows give 16 cells. With one entry no switch
        // key is needed, so 2 cells are reserved and at most 14 merged characters fit. With two
        // entries and the switch key enabled, 3 cells are reserved, leaving 13.
        int capacity = getColumnCount() * getRowCount();
        // cells kept free for the delete and done keys, plus the switch key when shown
        int reservedKeys = needsSwitchKey() ? 3 : 2;
        if (entries == null) {
            throw new IllegalArgumentException(AuthStrings.invalidEntry());
        }
        for (int i = 0; i < entries.size(); i++) {
            CharsetConfig entry = entries.get(i);
            if (entry == null) {
                throw new IllegalArgumentException(AuthStrings.invalidEntry());
            }
            char[] characters = entry.getPermuted();
            char[] alternateCharacters = entry.getKeys();
            if (!PinCipher.check(characters, alternateCharacters)) {
                throw new IllegalArgumentException(AuthStrings.invalidEntry());
            }
            char[] merged = PinCipher.mix(characters, alternateCharacters);
            if (merged == null || merged.length == 0) {
                throw new IllegalArgumentException(AuthStrings.invalidEntry());
            }
            // A String built from the whole array has merged.length chars, so this compares the
            // merged character count with the number of free cells.
            if (new String(merged).length() > capacity - reservedKeys) {
                throw new IllegalArgumentException(AuthStrings.invalidEntry());
            }
            // In states other than STRICT and LINKED, the length setters never compare min with
            // max. A call such as setMinInputLength(10) with max 8 is therefore accepted there and
            // is rejected only here.
            if (getMinInputLength() > getMaxInputLength()) {
                throw new IllegalArgumentException(AuthStrings.minLengthAboveMax());
            }
        }
        // setColumnCount makes the same two-column check, but only when several entries were
        // already stored at that time. Setting the columns before the entries skips it, so the
        // check is repeated here.
        if (needsSwitchKey() && columnCount < 2) {
            throw new IllegalArgumentException(AuthStrings.tooFewColumnsForSwitchKey());
        }
        if (needsSwitchKey() && isCompactLayout()) {
            throw new IllegalArgumentException(AuthStrings.switchKeyNotAllowed());
        }
        // setKeyTextSize does not compare its value with minKeyTextSize, so a key text size
        // lowered below the minimum is caught only here.
        if (getMinKeyTextSize() > getKeyTextSize()) {
            throw new IllegalArgumentException(AuthStrings.minKeyTextSizeAboveKeyTextSize());
        }
    }

    public List<CharsetConfig> getEntries() {
        return entries;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public int getBackgroundImageResId() {
        return backgroundImageResId;
    }

    public boolean isKeysShuffled() {
        return keysShuffled;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public long getKeyPressDuration() {
        return keyPressDuration;
    }

    public boolean isAlternateLayout() {
        return alternateLayout;
    }

    public int getDeleteKeyIconResId() {
        return deleteKeyIconResId;
    }

    public int getDeleteKeyTextSize() {
        return deleteKeyTextSize;
    }

    public int getDeleteKeyDisabledTintColor() {
        return deleteKeyDisabledTintColor;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public AuthState getAuthState() {
        return authState;
    }

    public int getPanelColor() {
        return panelColor;
    }

    public int getRowCount() {
        return rowCount;
    }

    public boolean isPreviewAnimated() {
        return previewAnimated;
    }

    public int getMinInputLength() {
        return minInputLength;
    }

    public Appearance getTitleAppearance() {
        return titleAppearance;
    }

    public float getDeleteKeyIconAlpha() {
        return deleteKeyIconAlpha;
    }

    public ImagePosition getLogoPosition() {
        return logoPosition;
    }

    public int getMaxInputLength() {
        return maxInputLength;
    }

    /**
     * Returns a new bitmap from Bitmap.copy that keeps the stored one's config, or ARGB_8888 when
     * getConfig() gives null, and keeps its mutability. A caller drawing on the result therefore
     * leaves the stored bitmap unchanged. Returns null when no background bitmap is set.
     */
    public Bitmap getBackgroundImage() {
        Bitmap image = this.backgroundImage;
        if (image == null) {
            return null;
        }
        Bitmap.Config config = image.getConfig();
        Bitmap.Config copyConfig = config == null ? Bitmap.Config.ARGB_8888 : config;
        return backgroundImage.copy(copyConfig, backgroundImage.isMutable());
    }

    public int getLogoImageResId() {
        return logoImageResId;
    }

    /**
     * Same pattern as getBackgroundImage: a copy with a matching config and mutability, or null
     * when no logo bitmap is set.
     */
    public Bitmap getLogoImage() {
        Bitmap image = this.logoImage;
        if (image != null) {
            Bitmap.Config config = image.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            return logoImage.copy(config, logoImage.isMutable());
        }
        return null;
    }

    public int getDeleteKeySurfaceColor() {
        return deleteKeySurfaceColor;
    }

    public int getDeleteKeyPressedColor() {
        return deleteKeyPressedColor;
    }

    public int getDeleteKeyAccentColor() {
        return deleteKeyAccentColor;
    }

    public int getDeleteKeyTintColor() {
        return deleteKeyTintColor;
    }

    public float getDeleteKeyIconDisabledAlpha() {
        return deleteKeyIconDisabledAlpha;
    }

    public Typeface getDeleteKeyTypeface() {
        return deleteKeyTypeface;
    }

    /**
     * Values are assigned directly, bypassing the setters' range checks. entries becomes a new
     * empty list, not null. Each special-key colour starts equal to its base colour: keyColor,
     * deleteKeyColor, doneKeyColor and switchKeyColor share one value, and the same holds for
     * pressed, accent and label colours. That is what lets setKeyColors, setAccentColors and
     * setLabelColors carry changes over to those keys until one gets its own colour.
     */
    public void initDefaults() {
        entries = new ArrayList<>();
        widthRatio = 0.6;
        heightRatio = 0.6;
        keySpacing = 3;
        panelColor = -16777216;
        highlightColor = -16711681;
        tintColor = -16777216;
        surfaceColor = -1;
        keyColor = -2697511;
        keyPressedColor = -3749942;
        accentColor = -487662;
        accentPressedColor = -487662;
        labelColor = -12303292;
        labelPressedColor = -12303292;
        separatorColor = -1;
        keyAppearance = Appearance.primary();
        columnCount = 4;
        rowCount = 4;
        minInputLength = 0;
        // These default lengths differ (0 and 8), so calling setAuthState with STRICT or LINKED on
        // a fresh config throws until min and max are made equal.
        maxInputLength = 8;
        fullScreen = false;
        keysShuffled = false;
        linkColor = -16750900;
        disabledTextColor = -5658199;
        topMargin = 0;
        bottomMargin = 0;
        vibrationEnabled = true;
        soundEnabled = false;
        backgroundImage = null;
        backgroundImageResId = -1;
        logoImageResId = -1;
        logoPosition = Defaults.LOGO_POSITION;
        logoImage = null;
        titleText = decode(new int[]{}, 16).intern();
        titleTextSize = 20;
        keyTextSize = 20;
        subtitleTextSize = 20;
        subtitleText = decode(new int[]{}, 14).intern();
        previewAnimated = false;
        alternateLayout = false;
        keyPressDuration = 1L;
        titleAppearance = Appearance.secondary();
        iconImage = null;
        iconImageResId = -1;
        iconAlpha = 1.0F;
        iconDisabledAlpha = 0.2F;
        deleteKeyIconAlpha = 1.0F;
        deleteKeyIconDisabledAlpha = 0.2F;
        doneKeyIconAlpha = 1.0F;
        doneKeyIconDisabledAlpha = 0.2F;
        pressedAlpha = 0.8F;
        previewEnabled = true;
        deleteKeyText = null;
        doneKeyText = null;
        deleteKeyIconResId = -1;
        doneKeyIconResId = -1;
        deleteKeyTextSize = 20;
        doneKeyTextSize = 20;
        keyTypeface = null;
        deleteKeyTypeface = null;
        doneKeyTypeface = null;
        deleteKeyTintColor = -16777216;
        deleteKeyDisabledTintColor = -3355444;
        deleteKeySurfaceColor = -1;
        deleteKeyColor = -2697511;
        deleteKeyPressedColor = -3749942;
        deleteKeyAccentColor = -487662;
        deleteKeyAccentPressedColor = -487662;
        deleteKeyLabelColor = -12303292;
        deleteKeyLabelPressedColor = -12303292;
        doneKeyTintColor = -16777216;
        doneKeyDisabledTintColor = -3355444;
        doneKeySurfaceColor = -1;
        doneKeyColor = -2697511;
        doneKeyPressedColor = -3749942;
        doneKeyAccentColor = -487662;
        doneKeyAccentPressedColor = -487662;
        doneKeyLabelColor = -12303292;
        doneKeyLabelPressedColor = -12303292;
        compactLayout = false;
        minKeyTextSize = 10;
        titleColor = -16777216;
        titleBackgroundColor = -1;
        borderWidth = 2;
        cornerRadius = 2.0F;
        inputLengthHidden = false;
        authState = Defaults.AUTH_STATE;
        cancelable = true;
        switchKeyEnabled = true;
        codes = Codes.DEFAULT;
        errorColor = -487662;
        errorDuration = 1000L;
        subtitleColor = -16777216;
        dotColor = -16777216;
        dotFilledColor = -16777216;
        switchKeyText = null;
        switchKeyTintColor = -16777216;
        switchKeySurfaceColor = -1;
        switchKeyColor = -2697511;
        switchKeyPressedColor = -3749942;
        switchKeyAccentColor = -487662;
        switchKeyAccentPressedColor = -487662;
        switchKeyTextSize = 20;
        switchKeyIconAlpha = 1.0F;
        switchKeyTypeface = null;
        switchKeyIconResId = -1;
        highContrast = false;
    }

    /**
     * Clears each stored entry's getEntries() list through wipeList, then drops the reference. It
     * relies on setEntries having refused null entries. Afterwards hasMultipleEntries returns
     * false and validate throws until setEntries is called again.
     */
    public void clearEntries() {
        if (entries != null) {
            for (CharsetConfig entry : entries) {
                trimmedCopy(entry.getPermuted());
                wipeList(entry.getEntries());
            }
        }
        entries = null;
    }

    public String getDeleteKeyText() {
        return deleteKeyText;
    }

    /**
     * Preview and preview animation are kept consistent in both directions: animation requires
     * preview. To switch both off, call setPreviewAnimated(false) first, because disabling preview
     * while it is animated throws here.
     */
    public void setPreviewEnabled(boolean previewEnabled) {
        if (!previewEnabled && isPreviewAnimated()) {
            throw new IllegalArgumentException(AuthStrings.previewDisabled());
        }
        this.previewEnabled = previewEnabled;
    }

    public void setDeleteKeyTintColor(int color) {
        deleteKeyTintColor = color;
    }

    /**
     * Accepts 1 to 19 inclusive. In STRICT or LINKED state max must equal the current min, and
     * setMinInputLength demands the reverse, so neither length can move alone there. To change the
     * length, set the auth state to some other state, set both lengths, then go back to STRICT or
     * LINKED.
     */
    public void setMaxInputLength(int maxInputLength) throws IllegalArgumentException {
        if (maxInputLength < 1 || maxInputLength > 19) {
            throw new IllegalArgumentException(AuthStrings.maxLengthOutOfRange());
        }
        if (authState == AuthState.STRICT || authState == AuthState.LINKED) {
            if (maxInputLength != getMinInputLength()) {
                throw new IllegalArgumentException(AuthStrings.lengthMismatch());
            }
        }
        this.maxInputLength = maxInputLength;
    }

    public void setDoneKeySurfaceColor(int doneKeySurfaceColor) {
        this.doneKeySurfaceColor = doneKeySurfaceColor;
    }

    public void setTintColor(int color) {
        tintColor = color;
    }

    /**
     * Accepts 1 to 8 inclusive; the initDefaults value of 3 lies inside this range.
     */
    public void setKeySpacing(int spacing) throws IllegalArgumentException {
        if (spacing < 1 || spacing > 8) {
            throw new IllegalArgumentException(AuthStrings.keySpacingOutOfRange());
        }
        keySpacing = spacing;
    }

    public void setTitleBackgroundColor(int titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
    }

    /**
     * Must lie in 1 to 100 and must not exceed the current key text size. When raising both, set
     * the key text size first. For example, with key size 20 a minimum of 25 throws until
     * setKeyTextSize(25) or higher has run.
     */
    public void setMinKeyTextSize(int minKeyTextSize) throws IllegalArgumentException {
        if (minKeyTextSize < 1) {
            throw new IllegalArgumentException(AuthStrings.sizeTooSmall());
        }
        if (minKeyTextSize > 100) {
            throw new IllegalArgumentException(AuthStrings.minKeyTextSizeTooLarge());
        }
        if (minKeyTextSize > getKeyTextSize()) {
            throw new IllegalArgumentException(AuthStrings.minKeyTextSizeAboveKeyTextSize());
        }
        this.minKeyTextSize = minKeyTextSize;
    }

    public void setLinkColor(int linkColor) {
        this.linkColor = linkColor;
    }

    public void setSubtitleColor(int subtitleColor) throws IllegalArgumentException {
        this.subtitleColor = subtitleColor;
    }

    public void setSwitchKeyTextSize(int size) {
        if (size < 1) {
            throw new IllegalArgumentException(AuthStrings.sizeTooSmall());
        }
        if (size > 100) {
            throw new IllegalArgumentException(AuthStrings.switchKeyTextSizeTooLarge());
        }
        switchKeyTextSize = size;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setDeleteKeySurfaceColor(int deleteKeySurfaceColor) {
        this.deleteKeySurfaceColor = deleteKeySurfaceColor;
    }

    public void setSwitchKeySurfaceColor(int switchKeySurfaceColor) {
        this.switchKeySurfaceColor = switchKeySurfaceColor;
    }

    public void setDoneKeyTextSize(int doneKeyTextSize) {
        if (doneKeyTextSize < 1) {
            throw new IllegalArgumentException(AuthStrings.sizeTooSmall());
        }
        if (doneKeyTextSize > 100) {
            throw new IllegalArgumentException(AuthStrings.doneKeyTextSizeTooLarge());
        }
        this.doneKeyTextSize = doneKeyTextSize;
    }

    public void setSwitchKeyTintColor(int color) {
        switchKeyTintColor = color;
    }

    public void setDeleteKeyDisabledTintColor(int color) {
        deleteKeyDisabledTintColor = color;
    }

    /**
     * Accepts 0 to 4 inclusive, unlike the text-size setters, which start at 1. Any other value
     * throws and keeps the old width.
     */
    public void setBorderWidth(int borderWidth) throws IllegalArgumentException {
        if (borderWidth >= 0 && borderWidth <= 4) {
            this.borderWidth = borderWidth;
            return;
        }
        throw new IllegalArgumentException(AuthStrings.borderWidthOutOfRange());
    }

    public void setDoneKeyDisabledTintColor(int color) {
        doneKeyDisabledTintColor = color;
    }

    /**
     * Only the range 1 to 100 is checked here; the relation to minKeyTextSize is left to validate.
     */
    public void setKeyTextSize(int size) throws IllegalArgumentException {
        if (size < 1) {
            throw new IllegalArgumentException(AuthStrings.sizeTooSmall());
        }
        if (size > 100) {
            throw new IllegalArgumentException(AuthStrings.keyTextSizeTooLarge());
        }
        keyTextSize = size;
    }

    public void setDoneKeyTintColor(int doneKeyTintColor) {
        this.doneKeyTintColor = doneKeyTintColor;
    }

    public void setBottomMargin(int margin) {
        bottomMargin = margin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public void setDisabledTextColor(int color) {
        disabledTextColor = color;
    }

    public void setTitleTextSize(int titleTextSize) throws IllegalArgumentException {
        if (titleTextSize < 1) {
            throw new IllegalArgumentException(AuthStrings.titleTextSizeTooSmall());
        }
        if (titleTextSize > 100) {
            throw new IllegalArgumentException(AuthStrings.titleTextSizeTooLarge());
        }
        this.titleTextSize = titleTextSize;
    }

    public void setSubtitleTextSize(int size) throws IllegalArgumentException {
        if (size < 1) {
            throw new IllegalArgumentException(AuthStrings.sizeTooSmall());
        }
        if (size > 100) {
            throw new IllegalArgumentException(AuthStrings.subtitleTextSizeTooLarge());
        }
        subtitleTextSize = size;
    }

    public void setSeparatorColor(int separatorColor) {
        this.separatorColor = separatorColor;
    }

    public void setSurfaceColor(int color) {
        surfaceColor = color;
    }

    public void setDoneKeyLabelColors(int color, int pressedColor) {
        doneKeyLabelColor = color;
        doneKeyLabelPressedColor = pressedColor;
    }

    public void setDotColors(int dotColor, int dotFilledColor) throws IllegalArgumentException {
        this.dotColor = dotColor;
        this.dotFilledColor = dotFilledColor;
    }

    /**
     * Uses the same carry-over rule as setKeyColors, applied to labels and only for the delete and
     * done keys. Example: old label colour A, delete label A and done label B; setLabelColors(C,
     * ...) makes the delete label C and leaves the done label B. The normal and pressed colours
     * are matched separately.
     */
    public void setLabelColors(int color, int pressedColor) {
        int previousColor = this.labelColor;
        if (previousColor == deleteKeyLabelColor) {
            deleteKeyLabelColor = color;
        }
        if (previousColor == doneKeyLabelColor) {
            doneKeyLabelColor = color;
        }
        this.labelColor = color;
        int previousPressedColor = this.labelPressedColor;
        if (previousPressedColor == this.deleteKeyLabelPressedColor) {
            this.deleteKeyLabelPressedColor = pressedColor;
        }
        if (previousPressedColor == doneKeyLabelPressedColor) {
            doneKeyLabelPressedColor = pressedColor;
        }
        this.labelPressedColor = pressedColor;
    }

    public void setVibrationEnabled(boolean vibrationEnabled) {
        this.vibrationEnabled = vibrationEnabled;
    }

    // special keys still using the old base colour follow the new one
    public void setKeyColors(int color, int pressedColor) {
        // Every comparison reads the old base value before keyColor is overwritten; assigning
        // keyColor first would make the comparisons test against the new colour. Normal and
        // pressed colours are matched independently, so a key can follow one and not the other.
        int previousColor = keyColor;
        if (previousColor == deleteKeyColor) {
            deleteKeyColor = color;
        }
        if (previousColor == doneKeyColor) {
            doneKeyColor = color;
        }
        if (previousColor == this.switchKeyColor) {
            this.switchKeyColor = color;
        }
        keyColor = color;
        int previousPressedColor = keyPressedColor;
        if (previousPressedColor == deleteKeyPressedColor) {
            deleteKeyPressedColor = pressedColor;
        }
        if (previousPressedColor == doneKeyPressedColor) {
            doneKeyPressedColor = pressedColor;
        }
        if (previousPressedColor == switchKeyPressedColor) {
            switchKeyPressedColor = pressedColor;
        }
        keyPressedColor = pressedColor;
    }

    public void setTitleAppearance(Appearance appearance) {
        titleAppearance = appearance;
    }

    /**
     * Stores the flag without checks. setEntries enforces the single-entry rule only for lists set
     * after this call, and validate rejects compact layout when a switch key is needed.
     */
    public void setCompactLayout(boolean compactLayout) throws IllegalArgumentException {
        this.compactLayout = compactLayout;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    /**
     * Accepts 2.0 to 4.0 inclusive; the initDefaults value of 2.0 sits on the lower bound.
     */
    public void setCornerRadius(float cornerRadius) throws IllegalArgumentException {
        if (cornerRadius < 2.0F || cornerRadius > 4.0F) {
            throw new IllegalArgumentException(AuthStrings.cornerRadiusOutOfRange());
        }
        this.cornerRadius = cornerRadius;
    }

    /**
     * Accepts 0 to 19, one lower than the floor in setMaxInputLength; the equality rule for STRICT
     * and LINKED is the same as there.
     */
    public void setMinInputLength(int minInputLength) throws IllegalArgumentException {
        if (minInputLength >= 0 && minInputLength <= 19) {
            if (authState == AuthState.STRICT || authState == AuthState.LINKED) {
                if (minInputLength != getMaxInputLength()) {
                    throw new IllegalArgumentException(AuthStrings.lengthMismatch());
                }
            }
            this.minInputLength = minInputLength;
            return;
        }
        throw new IllegalArgumentException(AuthStrings.minLengthOutOfRange());
    }

    /**
     * Entering STRICT or LINKED needs min and max already equal, for example 4 and 4. With the
     * defaults 0 and 8 it throws. Any other state is accepted whatever the lengths are.
     */
    public void setAuthState(AuthState authState) throws IllegalArgumentException {
        if (authState == AuthState.STRICT || authState == AuthState.LINKED) {
            if (getMinInputLength() != getMaxInputLength()) {
                throw new IllegalArgumentException(AuthStrings.lengthMismatch());
            }
        }
        this.authState = authState;
    }

    public void setDeleteKeyTextSize(int size) {
        if (size < 1) {
            throw new IllegalArgumentException(AuthStrings.sizeTooSmall());
        }
        if (size > 100) {
            throw new IllegalArgumentException(AuthStrings.deleteKeyTextSizeTooLarge());
        }
        deleteKeyTextSize = size;
    }

    public void setLogoImage(Bitmap logoImage, ImagePosition logoPosition) {
        this.logoImage = logoImage;
        this.logoPosition = logoPosition;
    }

    public void setSwitchKeyEnabled(boolean switchKeyEnabled) {
        this.switchKeyEnabled = switchKeyEnabled;
    }

    /**
     * Uses the old-value carry-over of setKeyColors for the accent colours of the delete, done and
     * switch keys.
     */
    public void setAccentColors(int color, int pressedColor) {
        int previousColor = this.accentColor;
        if (previousColor == deleteKeyAccentColor) {
            deleteKeyAccentColor = color;
        }
        if (previousColor == doneKeyAccentColor) {
            doneKeyAccentColor = color;
        }
        if (previousColor == switchKeyAccentColor) {
            switchKeyAccentColor = color;
        }
        this.accentColor = color;
        int previousPressedColor = accentPressedColor;
        if (previousPressedColor == deleteKeyAccentPressedColor) {
            deleteKeyAccentPressedColor = pressedColor;
        }
        if (previousPressedColor == doneKeyAccentPressedColor) {
            doneKeyAccentPressedColor = pressedColor;
        }
        if (previousPressedColor == switchKeyAccentPressedColor) {
            switchKeyAccentPressedColor = pressedColor;
        }
        accentPressedColor = pressedColor;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setKeysShuffled(boolean keysShuffled) {
        this.keysShuffled = keysShuffled;
    }

    /**
     * Sets only the switch key's own colours. From then on, setKeyColors changes them only if they
     * still happen to equal the old base colour.
     */
    public void setSwitchKeyColors(int switchKeyColor, int switchKeyPressedColor) {
        this.switchKeyColor = switchKeyColor;
        this.switchKeyPressedColor = switchKeyPressedColor;
    }

    /**
     * Accepts 1 to 8, but refuses 1 while needsSwitchKey() is true. That depends on the entries
     * already stored, which is why validate repeats the check.
     */
    public void setColumnCount(int count) throws IllegalArgumentException {
        if (count <= 0) {
            throw new IllegalArgumentException(AuthStrings.columnCountTooSmall());
        }
        if (count > 8) {
            throw new IllegalArgumentException(AuthStrings.columnCountTooLarge());
        }
        if (needsSwitchKey()) {
            if (count < 2) {
                throw new IllegalArgumentException(AuthStrings.tooFewColumnsForSwitchKey());
            }
        }
        columnCount = count;
    }

    public void setAlternateLayout(boolean alternateLayout) {
        this.alternateLayout = alternateLayout;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setSwitchKeyAccentColors(int color, int switchKeyAccentPressedColor) {
        switchKeyAccentColor = color;
        this.switchKeyAccentPressedColor = switchKeyAccentPressedColor;
    }

    /**
     * Either returns true or throws, never returns false. Each caller's guarded assignment
     * therefore always runs when this returns, and a bad alpha aborts the caller before any field
     * is written.
     */
    private boolean checkAlpha(float alpha) throws IllegalArgumentException {
        if (alpha >= 0.0F && alpha <= 1.0F) {
            return true;
        }
        throw new IllegalArgumentException(AuthStrings.alphaOutOfRange());
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public void setBackgroundImageResId(int resId) {
        backgroundImageResId = resId;
    }

    /**
     * Null clears the text. Non-null text may have at most 14 chars as counted by String.length,
     * which counts UTF-16 units.
     */
    public void setDeleteKeyText(String text) {
        if (text != null && text.length() > 14) {
            throw new IllegalArgumentException(AuthStrings.deleteKeyTextTooLong());
        }
        deleteKeyText = text;
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    /**
     * Sets the delete key's own colours, so later setKeyColors calls carry over to it only if
     * these still match the old base colour.
     */
    public void setDeleteKeyColors(int color, int pressedColor) {
        deleteKeyColor = color;
        deleteKeyPressedColor = pressedColor;
    }

    public void setDoneKeyText(String text) throws IllegalArgumentException {
        if (text != null && text.length() > 14) {
            throw new IllegalArgumentException(AuthStrings.doneKeyTextTooLong());
        }
        doneKeyText = text;
    }

    public void setDeleteKeyLabelColors(int color, int deleteKeyLabelPressedColor) {
        deleteKeyLabelColor = color;
        this.deleteKeyLabelPressedColor = deleteKeyLabelPressedColor;
    }

    public void setSwitchKeyText(String text) throws IllegalArgumentException {
        if (text != null && text.length() > 14) {
            throw new IllegalArgumentException(AuthStrings.switchKeyTextTooLong());
        }
        switchKeyText = text;
    }

    public void setDoneKeyTypeface(Typeface typeface) {
        doneKeyTypeface = typeface;
    }

    /**
     * The alpha is checked before the image is stored, so setIconImage(bitmap, 1.5F) throws and
     * keeps both the old alpha and the old image.
     */
    public void setIconImage(Bitmap iconImage, float iconAlpha) {
        if (checkAlpha(iconAlpha)) {
            this.iconAlpha = iconAlpha;
        }
        this.iconImage = iconImage;
    }

    public void setDoneKeyIcon(int doneKeyIconResId, float alpha) {
        if (checkAlpha(alpha)) {
            doneKeyIconAlpha = alpha;
        }
        this.doneKeyIconResId = doneKeyIconResId;
    }

    public void setSwitchKeyIcon(int switchKeyIconResId, float switchKeyIconAlpha) {
        if (checkAlpha(switchKeyIconAlpha)) {
            this.switchKeyIconAlpha = switchKeyIconAlpha;
        }
        this.switchKeyIconResId = switchKeyIconResId;
    }

    /**
     * Null is refused; initDefaults starts from Codes.DEFAULT.
     */
    public void setCodes(Codes codes) throws IllegalArgumentException {
        if (codes == null) {
            throw new IllegalArgumentException(AuthStrings.codesMissing());
        }
        this.codes = codes;
    }

    /**
     * Any positive float is accepted, with no upper bound. initDefaults does not assign this
     * field, so it reads 0 until this setter runs.
     */
    public void setHeightScale(float heightScale) throws IllegalArgumentException {
        if (heightScale <= 0.0F) {
            throw new IllegalArgumentException(AuthStrings.heightScaleNotPositive());
        }
        this.heightScale = heightScale;
    }

    public void setDoneKeyAccentColors(int color, int doneKeyAccentPressedColor) {
        doneKeyAccentColor = color;
        this.doneKeyAccentPressedColor = doneKeyAccentPressedColor;
    }

    /**
     * Accepts 0.0 to 1.0 inclusive through checkAlpha; values outside it throw and keep the old
     * alpha.
     */
    public void setPressedAlpha(float alpha) throws IllegalArgumentException {
        if (checkAlpha(alpha)) {
            pressedAlpha = alpha;
        }
    }

    public void setIconDisabledAlpha(float iconDisabledAlpha) {
        if (checkAlpha(iconDisabledAlpha)) {
            this.iconDisabledAlpha = iconDisabledAlpha;
        }
    }

    public void setWidthScale(float scale) throws IllegalArgumentException {
        if (scale <= 0.0F) {
            throw new IllegalArgumentException(AuthStrings.widthScaleNotPositive());
        }
        widthScale = scale;
    }

    public void setBackgroundImage(Bitmap backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setLogoImageResId(int resId, ImagePosition logoPosition) {
        logoImageResId = resId;
        this.logoPosition = logoPosition;
    }

    public void setKeyTypeface(Typeface keyTypeface) {
        this.keyTypeface = keyTypeface;
    }

    /**
     * The colour must be nonzero, and the duration must be 1 to 5000 inclusive.
     */
    public void setError(int color, long duration) throws IllegalArgumentException {
        if (color == 0) {
            throw new IllegalArgumentException(AuthStrings.errorColorMissing());
        }
        errorColor = color;
        if (duration >= 1L && duration <= 5000L) {
            errorDuration = duration;
            return;
        }
        throw new IllegalArgumentException(AuthStrings.errorDurationOutOfRange());
    }

    public void setHeightRatio(double heightRatio) throws IllegalArgumentException {
        if (heightRatio <= 0.0) {
            throw new IllegalArgumentException(AuthStrings.heightRatioNotPositive());
        }
        this.heightRatio = heightRatio;
    }

    /**
     * The counterpart of setPreviewEnabled: turning animation on throws while preview is disabled,
     * so enable preview first. Turning animation off is always accepted.
     */
    public void setPreviewAnimated(boolean animated) {
        if (animated && !isPreviewEnabled()) {
            throw new IllegalArgumentException(AuthStrings.previewDisabled());
        }
        previewAnimated = animated;
    }

    /**
     * Accepts 2 to 8 while columns may be 1, so the smallest grid is 1 x 2 = 2 cells. After the 2
     * cells validate reserves, that leaves room for no characters.
     */
    public void setRowCount(int rowCount) throws IllegalArgumentException {
        if (rowCount < 2) {
            throw new IllegalArgumentException(AuthStrings.rowCountTooSmall());
        }
        if (rowCount > 8) {
            throw new IllegalArgumentException(AuthStrings.rowCountTooLarge());
        }
        this.rowCount = rowCount;
    }

    public void setKeyAppearance(Appearance keyAppearance) {
        this.keyAppearance = keyAppearance;
    }

    /**
     * Splits each pair of ints into four 16-bit chars, the high half and then the low half of each
     * int. It passes that block through BlockCipher.process with a clone of keyWords, one clone
     * serving every block of the call, and writes the four results at offset 2*i; for example, i =
     * 2 fills result[4] to result[7]. The output array holds twice as many chars as there are
     * input ints. The loop reads data[i + 1], so data needs an even length, and only the first
     * length chars become the String.
     */
    private static String decode(int[] data, int length) {
        char[] block = new char[4];
        char[] result = new char[data.length << 1];
        int[] key = (int[]) keyWords.clone();
        for (int i = 0; i < data.length; i += 2) {
            int high = data[i];
            block[0] = (char) (high >> 16);
            block[1] = (char) high;
            int low = data[i + 1];
            block[2] = (char) (low >> 16);
            block[3] = (char) low;
            BlockCipher.process(block, key, false);
            int offset = i << 1;
            result[offset] = block[0];
            result[offset + 1] = block[1];
            result[offset + 2] = block[2];
            result[offset + 3] = block[3];
        }
        return new String(result, 0, length);
    }

    public void setDeleteKeyIcon(int resId, float deleteKeyIconAlpha) {
        if (checkAlpha(deleteKeyIconAlpha)) {
            this.deleteKeyIconAlpha = deleteKeyIconAlpha;
        }
        deleteKeyIconResId = resId;
    }

    public void setDeleteKeyIconDisabledAlpha(float deleteKeyIconDisabledAlpha) throws IllegalArgumentException {
        if (checkAlpha(deleteKeyIconDisabledAlpha)) {
            this.deleteKeyIconDisabledAlpha = deleteKeyIconDisabledAlpha;
        }
    }

    public void setDeleteKeyAccentColors(int color, int pressedColor) {
        deleteKeyAccentColor = color;
        deleteKeyAccentPressedColor = pressedColor;
    }

    public void setSwitchKeyTypeface(Typeface switchKeyTypeface) {
        this.switchKeyTypeface = switchKeyTypeface;
    }

    /**
     * null is refused; the text is trimmed before storing, so " Hi " becomes "Hi", and an
     * all-space string is stored as empty.
     */
    public void setTitleText(String text) throws IllegalArgumentException {
        if (text == null) {
            throw new IllegalArgumentException(AuthStrings.textMissing());
        }
        titleText = text.trim();
    }

    public void setPanelColor(int color) {
        panelColor = color;
    }

    /**
     * Accepts 1 to 9999 inclusive; the initDefaults value of 1 is the lower bound.
     */
    public void setKeyPressDuration(long keyPressDuration) throws IllegalArgumentException {
        if (keyPressDuration >= 1L && keyPressDuration <= 9999L) {
            this.keyPressDuration = keyPressDuration;
            return;
        }
        throw new IllegalArgumentException(AuthStrings.keyPressDurationOutOfRange());
    }

    public void setDeleteKeyTypeface(Typeface typeface) {
        deleteKeyTypeface = typeface;
    }

    /**
     * Allowed only in FREE or LINKED state; in any other state even passing false throws. The
     * state is read at call time only.
     */
    public void setInputLengthHidden(boolean hidden) {
        if (getAuthState() != AuthState.FREE && getAuthState() != AuthState.LINKED) {
            throw new IllegalArgumentException(AuthStrings.lengthHidingNotSupported());
        }
        inputLengthHidden = hidden;
    }

    public void setDoneKeyIconDisabledAlpha(float doneKeyIconDisabledAlpha) throws IllegalArgumentException {
        if (checkAlpha(doneKeyIconDisabledAlpha)) {
            this.doneKeyIconDisabledAlpha = doneKeyIconDisabledAlpha;
        }
    }

    public void setDoneKeyColors(int color, int doneKeyPressedColor) {
        doneKeyColor = color;
        this.doneKeyPressedColor = doneKeyPressedColor;
    }

    /**
     * As in setIconImage, the alpha is checked first, so a bad alpha keeps the old resource id as
     * well.
     */
    public void setIconImageResId(int resId, float iconAlpha) {
        if (checkAlpha(iconAlpha)) {
            this.iconAlpha = iconAlpha;
        }
        iconImageResId = resId;
    }

    public void setSubtitleText(String text) throws IllegalArgumentException {
        if (text == null) {
            throw new IllegalArgumentException(AuthStrings.textMissing());
        }
        subtitleText = text.trim();
    }

    /**
     * Any positive value is accepted, including values above 1; the initDefaults value is 0.6.
     */
    public void setWidthRatio(double widthRatio) throws IllegalArgumentException {
        if (widthRatio <= 0.0) {
            throw new IllegalArgumentException(AuthStrings.widthRatioNotPositive());
        }
        this.widthRatio = widthRatio;
    }

    /**
     * Overwrites every slot with the NUL char, boxed as a Character through the raw List cast,
     * then clears the list and trims an ArrayList's capacity. A null or empty list comes back
     * untouched. The same list object is returned. A list whose set method is unsupported throws
     * UnsupportedOperationException.
     */
    private List<? extends Object> wipeList(List<? extends Object> list) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                ((List) list).set(i, '\0');
            }
            list.clear();
            if (list instanceof ArrayList) {
                ((ArrayList) list).trimToSize();
            }
            return list;
        }
        return list;
    }

    /**
     * Returns null for a null or zero-length array. Otherwise it builds a String, trims chars up
     * to the space char at both ends, and returns a new array. Example: {' ','1','2',' '} gives
     * {'1','2'}; an all-space array gives an empty array, not null.
     */
    private char[] trimmedCopy(char[] chars) {
        char[] result = null;
        String text;
        if (chars != null && chars.length != 0) {
            text = new String(chars, 0, chars.length).trim();
        } else {
            text = null;
        }
        if (text != null) {
            result = text.toCharArray();
        }
        return result;
    }

    /**
     * Every field gets its starting value from initDefaults. Callers then apply setters and should
     * call validate once the entries and the grid size are final.
     */
    public AuthConfig() {
        initDefaults();
    }

    /**
     * True only when more than one entry is stored and the switch key is enabled. validate uses it
     * for the reserved-cell count and the column and compact-layout checks, and setColumnCount for
     * its column check.
     */
    private boolean needsSwitchKey() {
        return hasMultipleEntries() && isSwitchKeyEnabled();
    }

    public float getIconAlpha() {
        return iconAlpha;
    }

    /**
     * Handles a null list, so it returns false after clearEntries as well as for the empty list
     * from initDefaults.
     */
    public boolean hasMultipleEntries() {
        List<CharsetConfig> list = entries;
        return list != null && list.size() > 1;
    }

    public int getDeleteKeyLabelColor() {
        return deleteKeyLabelColor;
    }

    public boolean isInputLengthHidden() {
        return inputLengthHidden;
    }

    public float getDoneKeyIconAlpha() {
        return doneKeyIconAlpha;
    }

    public int getDoneKeyTextSize() {
        return doneKeyTextSize;
    }

    public float getDoneKeyIconDisabledAlpha() {
        return doneKeyIconDisabledAlpha;
    }

    public int getDoneKeyIconResId() {
        return doneKeyIconResId;
    }

    public int getDoneKeyPressedColor() {
        return doneKeyPressedColor;
    }

    public int getDoneKeyColor() {
        return doneKeyColor;
    }

    public int getDoneKeySurfaceColor() {
        return doneKeySurfaceColor;
    }

    public int getDoneKeyTintColor() {
        return doneKeyTintColor;
    }

    public int getDoneKeyAccentColor() {
        return doneKeyAccentColor;
    }

    public float getIconDisabledAlpha() {
        return iconDisabledAlpha;
    }

    public Typeface getKeyTypeface() {
        return keyTypeface;
    }

    public float getPressedAlpha() {
        return pressedAlpha;
    }

    public int getKeyColor() {
        return keyColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getMinKeyTextSize() {
        return minKeyTextSize;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public String getTitleText() {
        return titleText;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getSubtitleTextSize() {
        return subtitleTextSize;
    }

    public int getDotColor() {
        return dotColor;
    }

    public int getDotFilledColor() {
        return dotFilledColor;
    }

    public int getDoneKeyAccentPressedColor() {
        return doneKeyAccentPressedColor;
    }

    public int getDoneKeyLabelPressedColor() {
        return doneKeyLabelPressedColor;
    }

    public String getSwitchKeyText() {
        return switchKeyText;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public int getSwitchKeyTintColor() {
        return switchKeyTintColor;
    }

    public int getSwitchKeySurfaceColor() {
        return switchKeySurfaceColor;
    }

    public Typeface getSwitchKeyTypeface() {
        return switchKeyTypeface;
    }

    public float getSwitchKeyIconAlpha() {
        return switchKeyIconAlpha;
    }

    public boolean isSwitchKeyEnabled() {
        return switchKeyEnabled;
    }

    public int getSwitchKeyAccentColor() {
        return switchKeyAccentColor;
    }

    public int getSwitchKeyAccentPressedColor() {
        return switchKeyAccentPressedColor;
    }

    /**
     * Same pattern as getBackgroundImage: a copy with a matching config and mutability, or null
     * when no icon bitmap is set.
     */
    public Bitmap getIconImage() {
        Bitmap image = this.iconImage;
        if (image != null) {
            Bitmap.Config config = image.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            return iconImage.copy(config, iconImage.isMutable());
        }
        return null;
    }

    public int getSubtitleColor() {
        return subtitleColor;
    }

    public String getDoneKeyText() {
        return doneKeyText;
    }

    public Typeface getDoneKeyTypeface() {
        return doneKeyTypeface;
    }

    public boolean isCompactLayout() {
        return compactLayout;
    }

    public float getHeightScale() {
        return heightScale;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public int getAccentPressedColor() {
        return accentPressedColor;
    }

    public int getSwitchKeyIconResId() {
        return switchKeyIconResId;
    }

    public int getDoneKeyLabelColor() {
        return doneKeyLabelColor;
    }

    public int getDoneKeyDisabledTintColor() {
        return doneKeyDisabledTintColor;
    }

    public long getErrorDuration() {
        return errorDuration;
    }

    public int getTintColor() {
        return tintColor;
    }

    public int getIconImageResId() {
        return iconImageResId;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getDeleteKeyLabelPressedColor() {
        return deleteKeyLabelPressedColor;
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    public int getKeyPressedColor() {
        return keyPressedColor;
    }

    public int getSwitchKeyPressedColor() {
        return switchKeyPressedColor;
    }

    public Appearance getKeyAppearance() {
        return keyAppearance;
    }

    public int getSwitchKeyColor() {
        return switchKeyColor;
    }

    public int getSwitchKeyTextSize() {
        return switchKeyTextSize;
    }

    public int getKeySpacing() {
        return keySpacing;
    }

    public boolean isHighContrast() {
        return highContrast;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public int getErrorColor() {
        return errorColor;
    }

    public int getDisabledTextColor() {
        return disabledTextColor;
    }

    public int getLinkColor() {
        return linkColor;
    }

    public int getLabelPressedColor() {
        return labelPressedColor;
    }

    public int getSurfaceColor() {
        return surfaceColor;
    }

    public int getSeparatorColor() {
        return separatorColor;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public int getDeleteKeyColor() {
        return deleteKeyColor;
    }

    public int getKeyTextSize() {
        return keyTextSize;
    }

    public Codes getCodes() {
        return codes;
    }

    public boolean isVibrationEnabled() {
        return vibrationEnabled;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public int getDeleteKeyAccentPressedColor() {
        return deleteKeyAccentPressedColor;
    }

    /**
     * Reads 0 until setWidthScale runs, since initDefaults leaves this field unassigned.
     */
    public float getWidthScale() {
        return widthScale;
    }

    public Flags getBackgroundScaleMode() {
        return backgroundScaleMode;
    }

    public boolean isFilterTouchesWhenObscured() {
        return filterTouchesWhenObscured;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * Starts at 0.6 from initDefaults and changes only through setWidthRatio, which accepts any
     * positive value.
     */
    public double getWidthRatio() {
        return widthRatio;
    }

    public int getTitleBackgroundColor() {
        return titleBackgroundColor;
    }
}
