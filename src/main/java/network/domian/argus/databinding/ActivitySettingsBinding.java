/*
 * Wraps an inflated settings screen whose root is a LinearLayout and gives out typed, non-null
 * references to its child views, one public final field for each looked-up id. Control runs from
 * inflate to bind to the private constructor. inflate builds the view tree from
 * R.layout.activity_settings, bind searches that tree for every required id in a fixed order, and
 * the constructor only stores what bind found. The first id that cannot be found stops the search,
 * and bind turns it into a NullPointerException whose message carries that id's resource name. A
 * finished binding holds nothing but these references, never changes them, and attaches no
 * listeners, values or text to any view.
 */
package network.domian.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import network.domian.argus.R;

/**
 * View Binding object for layout resource {@link R.layout.activity_settings}.
 *
 * @see ViewBinding
 */
public final class ActivitySettingsBinding implements ViewBinding {

    /**
     * Root of the bound tree, kept private and returned by getRoot. bind fills it by casting its
     * argument, so a root that is not a LinearLayout fails with ClassCastException, but only once
     * every child lookup has passed.
     */
    @NonNull private final LinearLayout rootView;

    /**
     * Every public field below is final and set only by the private constructor. Its one caller,
     * bind, has already tested each value for null, so a reader needs no null check and never sees
     * a field switch to another view.
     */
    @NonNull public final ImageButton settingsBack;

    /**
     * This Slider and the TextView named the same plus Value are separate fields. Nothing in this
     * binding copies the slider's value into that text or links the two in any way, so they stay
     * in step only if the code using the binding keeps them so.
     */
    @NonNull public final Slider settingsBackspaceRepeat;

    /**
     * TextView fields hold the widget, not a string. setText on them changes the screen directly
     * and must run on the main thread, because Android throws CalledFromWrongThreadException when
     * a view is touched from another thread.
     */
    @NonNull public final TextView settingsBackspaceRepeatValue;

    /**
     * EditText fields expose the live widget, so getText() returns the current Editable at the
     * moment of the call rather than a copy taken when bind ran.
     */
    @NonNull public final EditText settingsBaseUrl;

    /**
     * Typed as MaterialSwitch from the materialswitch package. settingsKeybarRow2 uses the older
     * SwitchMaterial class instead, so code that treats several switches through one variable
     * needs a shared supertype such as CompoundButton.
     */
    @NonNull public final MaterialSwitch settingsBiometric;

    @NonNull public final MaterialButton settingsBiometricGrace;

    @NonNull public final TextView settingsBiometricSubtitle;

    @NonNull public final MaterialSwitch settingsBiometricTrustUnlock;

    @NonNull public final EditText settingsCfClientId;

    @NonNull public final EditText settingsCfClientSecret;

    @NonNull public final MaterialButton settingsClearCookies;

    @NonNull public final TextView settingsClockSection;

    /**
     * Slider.getValue() returns a float. Code that reads a whole number from this or any other
     * Slider field must round or cast where it reads the value.
     */
    @NonNull public final Slider settingsControlPanelBrightness;

    @NonNull public final TextView settingsControlPanelBrightnessValue;

    @NonNull public final Slider settingsControlPanelScrollFade;

    @NonNull public final TextView settingsControlPanelScrollFadeValue;

    /**
     * setChecked on a switch notifies any OnCheckedChangeListener already attached. The order in
     * which a saved value is restored and a listener is added therefore decides whether that
     * listener runs for the restored value.
     */
    @NonNull public final MaterialSwitch settingsDebugMode;

    @NonNull public final Slider settingsDragActivation;

    @NonNull public final TextView settingsDragActivationValue;

    @NonNull public final TextView settingsGithub;

    /**
     * The only field typed SwitchMaterial rather than MaterialSwitch. The two classes are siblings
     * under SwitchCompat, so a variable of either type cannot hold the other.
     */
    @NonNull public final SwitchMaterial settingsKeybarRow2;

    @NonNull public final TextView settingsLockClockPreview;

    @NonNull public final Slider settingsLockClockSize;

    @NonNull public final TextView settingsLockClockSizeValue;

    @NonNull public final Slider settingsLockDriftAmplitude;

    @NonNull public final TextView settingsLockDriftAmplitudeValue;

    @NonNull public final MaterialSwitch settingsLockDriftEnabled;

    @NonNull public final Slider settingsLockDriftInterval;

    @NonNull public final TextView settingsLockDriftIntervalValue;

    @NonNull public final Slider settingsLockOverlayOpacity;

    @NonNull public final TextView settingsLockOverlayOpacityValue;

    @NonNull public final MaterialSwitch settingsLockPaneIndicators;

    /**
     * The Slider value range and step are not set by this binding. A value pushed in with setValue
     * outside valueFrom..valueTo, or off the step grid, makes the Slider throw
     * IllegalStateException when it next validates, so stored values must be clamped and snapped
     * first.
     */
    @NonNull public final Slider settingsMaxPanes;

    @NonNull public final TextView settingsMaxPanesValue;

    @NonNull public final MaterialSwitch settingsMicAutoCap;

    @NonNull public final MaterialSwitch settingsMicContinuous;

    @NonNull public final MaterialSwitch settingsMicHaptic;

    @NonNull public final MaterialButton settingsMicHoldToTalk;

    @NonNull public final MaterialButton settingsMicLocale;

    /**
     * A toggle group bound as its own field next to plain MaterialButton fields. The binding does
     * not record which buttons sit inside which group, so comparing getCheckedButtonId() with a
     * button's getId() depends on the layout's nesting. With no button checked, the group reports
     * View.NO_ID.
     */
    @NonNull public final MaterialButtonToggleGroup settingsMicModeGroup;

    @NonNull public final MaterialButton settingsMicPunctAuto;

    @NonNull public final MaterialButtonToggleGroup settingsMicPunctGroup;

    @NonNull public final MaterialButton settingsMicPunctOff;

    @NonNull public final MaterialButton settingsMicPunctSpoken;

    @NonNull public final MaterialSwitch settingsMicSendOnDone;

    @NonNull public final MaterialButton settingsMicShortcut;

    @NonNull public final Slider settingsMicSilence;

    @NonNull public final TextView settingsMicSilenceValue;

    @NonNull public final MaterialButton settingsMicTapToggle;

    @NonNull public final MaterialButton settingsMicTrainGoogle;

    @NonNull public final MaterialSwitch settingsMiniClock24h;

    @NonNull public final TextView settingsMiniClockPreview;

    @NonNull public final Slider settingsMiniClockSize;

    @NonNull public final TextView settingsMiniClockSizeValue;

    @NonNull public final MaterialSwitch settingsMiniClockVisible;

    @NonNull public final MaterialButton settingsResetSetup;

    @NonNull public final MaterialButton settingsSPenDoubleMic;

    @NonNull public final MaterialButton settingsSPenDoubleOff;

    @NonNull public final MaterialButton settingsSPenDoublePane;

    @NonNull public final MaterialButton settingsSPenDoubleQuick;

    /**
     * One of several toggle groups bound side by side. Each group keeps its own checked state, so
     * checking a button in one group never unchecks a button in another.
     */
    @NonNull public final MaterialButtonToggleGroup settingsSPenDoubleTapGroup;

    @NonNull public final MaterialButtonToggleGroup settingsSPenGroup;

    @NonNull public final MaterialButton settingsSPenHold;

    @NonNull public final MaterialButton settingsSPenOff;

    @NonNull public final MaterialButton settingsSPenSingleMic;

    @NonNull public final MaterialButton settingsSPenSingleOff;

    @NonNull public final MaterialButton settingsSPenSinglePane;

    @NonNull public final MaterialButton settingsSPenSingleQuick;

    @NonNull public final MaterialButtonToggleGroup settingsSPenSingleTapGroup;

    @NonNull public final EditText settingsSessionsEndpoint;

    @NonNull public final EditText settingsSessionsToken;

    /**
     * Only this container is bound, and views placed inside it have no fields here. Code that
     * fills it must create or find those children itself. Clearing it with removeAllViews leaves
     * this reference valid.
     */
    @NonNull public final LinearLayout settingsThemeList;

    @NonNull public final TextView settingsThemeNote;

    @NonNull public final EditText settingsTopDir;

    @NonNull public final TextView settingsVersion;

    @NonNull public final MaterialSwitch settingsVoiceAutoPeriod;

    @NonNull public final Slider settingsVoiceCompleteSilence;

    @NonNull public final TextView settingsVoiceCompleteSilenceValue;

    @NonNull public final MaterialSwitch settingsVoiceDedup;

    @NonNull public final Slider settingsVoiceEnterDelay;

    @NonNull public final TextView settingsVoiceEnterDelayValue;

    @NonNull public final MaterialSwitch settingsVoiceEnterGate;

    @NonNull public final MaterialSwitch settingsVoiceGoogleOnly;

    /**
     * A container bound separately from the settingsVoiceGoogleOnly switch. Changing this row's
     * visibility leaves the switch's checked state as it was.
     */
    @NonNull public final LinearLayout settingsVoiceGoogleOnlyRow;

    @NonNull public final Slider settingsVoiceMinLength;

    @NonNull public final TextView settingsVoiceMinLengthValue;

    @NonNull public final Slider settingsVoicePossibleSilence;

    @NonNull public final TextView settingsVoicePossibleSilenceValue;

    @NonNull public final TextView settingsWorkspacesEmpty;

    /**
     * Like settingsThemeList, only the container is bound, so an empty list still binds without
     * error and its children are invisible to this class.
     */
    @NonNull public final LinearLayout settingsWorkspacesList;

    /**
     * Private, so bind is the only way to get an instance. Many parameters share a type (TextView,
     * Slider, MaterialButton), so the argument order in bind must match this list exactly. Two
     * swapped arguments of the same type still compile and silently point fields at the wrong
     * views.
     */
    private ActivitySettingsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton settingsBack, @NonNull Slider settingsBackspaceRepeat,
            @NonNull TextView settingsBackspaceRepeatValue, @NonNull EditText settingsBaseUrl,
            @NonNull MaterialSwitch settingsBiometric,
            @NonNull MaterialButton settingsBiometricGrace,
            @NonNull TextView settingsBiometricSubtitle,
            @NonNull MaterialSwitch settingsBiometricTrustUnlock,
            @NonNull EditText settingsCfClientId, @NonNull EditText settingsCfClientSecret,
            @NonNull MaterialButton settingsClearCookies, @NonNull TextView settingsClockSection,
            @NonNull Slider settingsControlPanelBrightness,
            @NonNull TextView settingsControlPanelBrightnessValue,
            @NonNull Slider settingsControlPanelScrollFade,
            @NonNull TextView settingsControlPanelScrollFadeValue,
            @NonNull MaterialSwitch settingsDebugMode, @NonNull Slider settingsDragActivation,
            @NonNull TextView settingsDragActivationValue, @NonNull TextView settingsGithub,
            @NonNull SwitchMaterial settingsKeybarRow2,
            @NonNull TextView settingsLockClockPreview, @NonNull Slider settingsLockClockSize,
            @NonNull TextView settingsLockClockSizeValue,
            @NonNull Slider settingsLockDriftAmplitude,
            @NonNull TextView settingsLockDriftAmplitudeValue,
            @NonNull MaterialSwitch settingsLockDriftEnabled,
            @NonNull Slider settingsLockDriftInterval,
            @NonNull TextView settingsLockDriftIntervalValue,
            @NonNull Slider settingsLockOverlayOpacity,
            @NonNull TextView settingsLockOverlayOpacityValue,
            @NonNull MaterialSwitch settingsLockPaneIndicators,
            @NonNull Slider settingsMaxPanes, @NonNull TextView settingsMaxPanesValue,
            @NonNull MaterialSwitch settingsMicAutoCap,
            @NonNull MaterialSwitch settingsMicContinuous,
            @NonNull MaterialSwitch settingsMicHaptic,
            @NonNull MaterialButton settingsMicHoldToTalk,
            @NonNull MaterialButton settingsMicLocale,
            @NonNull MaterialButtonToggleGroup settingsMicModeGroup,
            @NonNull MaterialButton settingsMicPunctAuto,
            @NonNull MaterialButtonToggleGroup settingsMicPunctGroup,
            @NonNull MaterialButton settingsMicPunctOff,
            @NonNull MaterialButton settingsMicPunctSpoken,
            @NonNull MaterialSwitch settingsMicSendOnDone,
            @NonNull MaterialButton settingsMicShortcut, @NonNull Slider settingsMicSilence,
            @NonNull TextView settingsMicSilenceValue,
            @NonNull MaterialButton settingsMicTapToggle,
            @NonNull MaterialButton settingsMicTrainGoogle,
            @NonNull MaterialSwitch settingsMiniClock24h,
            @NonNull TextView settingsMiniClockPreview, @NonNull Slider settingsMiniClockSize,
            @NonNull TextView settingsMiniClockSizeValue,
            @NonNull MaterialSwitch settingsMiniClockVisible,
            @NonNull MaterialButton settingsResetSetup,
            @NonNull MaterialButton settingsSPenDoubleMic,
            @NonNull MaterialButton settingsSPenDoubleOff,
            @NonNull MaterialButton settingsSPenDoublePane,
            @NonNull MaterialButton settingsSPenDoubleQuick,
            @NonNull MaterialButtonToggleGroup settingsSPenDoubleTapGroup,
            @NonNull MaterialButtonToggleGroup settingsSPenGroup,
            @NonNull MaterialButton settingsSPenHold, @NonNull MaterialButton settingsSPenOff,
            @NonNull MaterialButton settingsSPenSingleMic,
            @NonNull MaterialButton settingsSPenSingleOff,
            @NonNull MaterialButton settingsSPenSinglePane,
            @NonNull MaterialButton settingsSPenSingleQuick,
            @NonNull MaterialButtonToggleGroup settingsSPenSingleTapGroup,
            @NonNull EditText settingsSessionsEndpoint, @NonNull EditText settingsSessionsToken,
            @NonNull LinearLayout settingsThemeList, @NonNull TextView settingsThemeNote,
            @NonNull EditText settingsTopDir, @NonNull TextView settingsVersion,
            @NonNull MaterialSwitch settingsVoiceAutoPeriod,
            @NonNull Slider settingsVoiceCompleteSilence,
            @NonNull TextView settingsVoiceCompleteSilenceValue,
            @NonNull MaterialSwitch settingsVoiceDedup, @NonNull Slider settingsVoiceEnterDelay,
            @NonNull TextView settingsVoiceEnterDelayValue,
            @NonNull MaterialSwitch settingsVoiceEnterGate,
            @NonNull MaterialSwitch settingsVoiceGoogleOnly,
            @NonNull LinearLayout settingsVoiceGoogleOnlyRow,
            @NonNull Slider settingsVoiceMinLength,
            @NonNull TextView settingsVoiceMinLengthValue,
            @NonNull Slider settingsVoicePossibleSilence,
            @NonNull TextView settingsVoicePossibleSilenceValue,
            @NonNull TextView settingsWorkspacesEmpty,
            @NonNull LinearLayout settingsWorkspacesList) {
        // Straight copies with no checks of their own. The non-null promise on each field rests on
        // bind having tested every value before calling here.
        this.rootView = rootView;
        this.settingsBack = settingsBack;
        this.settingsBackspaceRepeat = settingsBackspaceRepeat;
        this.settingsBackspaceRepeatValue = settingsBackspaceRepeatValue;
        this.settingsBaseUrl = settingsBaseUrl;
        this.settingsBiometric = settingsBiometric;
        this.settingsBiometricGrace = settingsBiometricGrace;
        this.settingsBiometricSubtitle = settingsBiometricSubtitle;
        this.settingsBiometricTrustUnlock = settingsBiometricTrustUnlock;
        this.settingsCfClientId = settingsCfClientId;
        this.settingsCfClientSecret = settingsCfClientSecret;
        this.settingsClearCookies = settingsClearCookies;
        this.settingsClockSection = settingsClockSection;
        this.settingsControlPanelBrightness = settingsControlPanelBrightness;
        this.settingsControlPanelBrightnessValue = settingsControlPanelBrightnessValue;
        this.settingsControlPanelScrollFade = settingsControlPanelScrollFade;
        this.settingsControlPanelScrollFadeValue = settingsControlPanelScrollFadeValue;
        this.settingsDebugMode = settingsDebugMode;
        this.settingsDragActivation = settingsDragActivation;
        this.settingsDragActivationValue = settingsDragActivationValue;
        this.settingsGithub = settingsGithub;
        this.settingsKeybarRow2 = settingsKeybarRow2;
        this.settingsLockClockPreview = settingsLockClockPreview;
        this.settingsLockClockSize = settingsLockClockSize;
        this.settingsLockClockSizeValue = settingsLockClockSizeValue;
        this.settingsLockDriftAmplitude = settingsLockDriftAmplitude;
        this.settingsLockDriftAmplitudeValue = settingsLockDriftAmplitudeValue;
        this.settingsLockDriftEnabled = settingsLockDriftEnabled;
        this.settingsLockDriftInterval = settingsLockDriftInterval;
        this.settingsLockDriftIntervalValue = settingsLockDriftIntervalValue;
        this.settingsLockOverlayOpacity = settingsLockOverlayOpacity;
        this.settingsLockOverlayOpacityValue = settingsLockOverlayOpacityValue;
        this.settingsLockPaneIndicators = settingsLockPaneIndicators;
        this.settingsMaxPanes = settingsMaxPanes;
        this.settingsMaxPanesValue = settingsMaxPanesValue;
        this.settingsMicAutoCap = settingsMicAutoCap;
        this.settingsMicContinuous = settingsMicContinuous;
        this.settingsMicHaptic = settingsMicHaptic;
        this.settingsMicHoldToTalk = settingsMicHoldToTalk;
        this.settingsMicLocale = settingsMicLocale;
        this.settingsMicModeGroup = settingsMicModeGroup;
        this.settingsMicPunctAuto = settingsMicPunctAuto;
        this.settingsMicPunctGroup = settingsMicPunctGroup;
        this.settingsMicPunctOff = settingsMicPunctOff;
        this.settingsMicPunctSpoken = settingsMicPunctSpoken;
        this.settingsMicSendOnDone = settingsMicSendOnDone;
        this.settingsMicShortcut = settingsMicShortcut;
        this.settingsMicSilence = settingsMicSilence;
        this.settingsMicSilenceValue = settingsMicSilenceValue;
        this.settingsMicTapToggle = settingsMicTapToggle;
        this.settingsMicTrainGoogle = settingsMicTrainGoogle;
        this.settingsMiniClock24h = settingsMiniClock24h;
        this.settingsMiniClockPreview = settingsMiniClockPreview;
        this.settingsMiniClockSize = settingsMiniClockSize;
        this.settingsMiniClockSizeValue = settingsMiniClockSizeValue;
        this.settingsMiniClockVisible = settingsMiniClockVisible;
        this.settingsResetSetup = settingsResetSetup;
        this.settingsSPenDoubleMic = settingsSPenDoubleMic;
        this.settingsSPenDoubleOff = settingsSPenDoubleOff;
        this.settingsSPenDoublePane = settingsSPenDoublePane;
        this.settingsSPenDoubleQuick = settingsSPenDoubleQuick;
        this.settingsSPenDoubleTapGroup = settingsSPenDoubleTapGroup;
        this.settingsSPenGroup = settingsSPenGroup;
        this.settingsSPenHold = settingsSPenHold;
        this.settingsSPenOff = settingsSPenOff;
        this.settingsSPenSingleMic = settingsSPenSingleMic;
        this.settingsSPenSingleOff = settingsSPenSingleOff;
        this.settingsSPenSinglePane = settingsSPenSinglePane;
        this.settingsSPenSingleQuick = settingsSPenSingleQuick;
        this.settingsSPenSingleTapGroup = settingsSPenSingleTapGroup;
        this.settingsSessionsEndpoint = settingsSessionsEndpoint;
        this.settingsSessionsToken = settingsSessionsToken;
        this.settingsThemeList = settingsThemeList;
        this.settingsThemeNote = settingsThemeNote;
        this.settingsTopDir = settingsTopDir;
        this.settingsVersion = settingsVersion;
        this.settingsVoiceAutoPeriod = settingsVoiceAutoPeriod;
        this.settingsVoiceCompleteSilence = settingsVoiceCompleteSilence;
        this.settingsVoiceCompleteSilenceValue = settingsVoiceCompleteSilenceValue;
        this.settingsVoiceDedup = settingsVoiceDedup;
        this.settingsVoiceEnterDelay = settingsVoiceEnterDelay;
        this.settingsVoiceEnterDelayValue = settingsVoiceEnterDelayValue;
        this.settingsVoiceEnterGate = settingsVoiceEnterGate;
        this.settingsVoiceGoogleOnly = settingsVoiceGoogleOnly;
        this.settingsVoiceGoogleOnlyRow = settingsVoiceGoogleOnlyRow;
        this.settingsVoiceMinLength = settingsVoiceMinLength;
        this.settingsVoiceMinLengthValue = settingsVoiceMinLengthValue;
        this.settingsVoicePossibleSilence = settingsVoicePossibleSilence;
        this.settingsVoicePossibleSilenceValue = settingsVoicePossibleSilenceValue;
        this.settingsWorkspacesEmpty = settingsWorkspacesEmpty;
        this.settingsWorkspacesList = settingsWorkspacesList;
    }

    /**
     * Narrows ViewBinding.getRoot(), which is declared to return View, to LinearLayout, so callers
     * can use layout-specific methods without a cast. Because the field is final, it always
     * returns the object bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent. With no parent, LayoutInflater cannot build layout params for the root,
     * so the root's layout_ attributes from the XML take no effect until the view is added to a
     * container.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so it never reaches the
        // three-argument form's need for a non-null parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step. When attachToParent is true, parent must be non-null,
     * because the view is added with parent.addView and a null parent throws NullPointerException
     * there.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, even when attaching is requested, so the call
        // returns the new root itself rather than the parent. Passing parent still lets the
        // inflater build layout params that fit the parent's type.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            // Added before bind runs, so if bind then throws for a missing id, the incomplete view
            // stays attached to the parent.
            parent.addView(root);
        }
        // Both inflate forms end here, so a layout lacking any required id fails at inflation time
        // rather than when a field is first used.
        return bind(root);
    }

    /**
     * Works on a tree that is already inflated, such as one built by another inflater. rootView
     * must be a LinearLayout that has every required id somewhere beneath it.
     */
    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view so its resource name can be reported below.
        int id;
        // Labeled block. Any break jumps past the return to the error code after the block, so
        // getting to the end of the block means every lookup succeeded and the constructor has
        // run.
        missingId: {
            // id is set before each lookup so that, after a break, it still names the lookup that
            // failed. Moving an assignment below its lookup would report the previous id instead.
            id = R.id.settingsBack;
            // findChildViewById is generic, so its result is cast to the declared type when
            // assigned. A view with this id but of another class throws ClassCastException here
            // instead of taking the missing-id path.
            ImageButton settingsBack = ViewBindings.findChildViewById(rootView, id);
            if (settingsBack == null) {
                break missingId;
            }

            // Lookups run in the ASCII order of the id names. This puts capitalised segments such
            // as settingsSPen before settingsSessions, so when several ids are missing, the one
            // earliest in that order is the one reported.
            id = R.id.settingsBackspaceRepeat;
            Slider settingsBackspaceRepeat = ViewBindings.findChildViewById(rootView, id);
            if (settingsBackspaceRepeat == null) {
                break missingId;
            }

            id = R.id.settingsBackspaceRepeatValue;
            TextView settingsBackspaceRepeatValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsBackspaceRepeatValue == null) {
                break missingId;
            }

            // Example: if the layout has the three ids above but lacks this one, those three
            // lookups pass, id becomes R.id.settingsBaseUrl, the lookup returns null, and the
            // break skips every later lookup. bind then throws with a message ending in
            // :id/settingsBaseUrl.
            id = R.id.settingsBaseUrl;
            EditText settingsBaseUrl = ViewBindings.findChildViewById(rootView, id);
            if (settingsBaseUrl == null) {
                break missingId;
            }

            id = R.id.settingsBiometric;
            MaterialSwitch settingsBiometric = ViewBindings.findChildViewById(rootView, id);
            if (settingsBiometric == null) {
                break missingId;
            }

            id = R.id.settingsBiometricGrace;
            MaterialButton settingsBiometricGrace = ViewBindings.findChildViewById(rootView, id);
            if (settingsBiometricGrace == null) {
                break missingId;
            }

            id = R.id.settingsBiometricSubtitle;
            TextView settingsBiometricSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (settingsBiometricSubtitle == null) {
                break missingId;
            }

            id = R.id.settingsBiometricTrustUnlock;
            MaterialSwitch settingsBiometricTrustUnlock = ViewBindings.findChildViewById(rootView, id);
            if (settingsBiometricTrustUnlock == null) {
                break missingId;
            }

            id = R.id.settingsCfClientId;
            EditText settingsCfClientId = ViewBindings.findChildViewById(rootView, id);
            if (settingsCfClientId == null) {
                break missingId;
            }

            id = R.id.settingsCfClientSecret;
            EditText settingsCfClientSecret = ViewBindings.findChildViewById(rootView, id);
            if (settingsCfClientSecret == null) {
                break missingId;
            }

            id = R.id.settingsClearCookies;
            MaterialButton settingsClearCookies = ViewBindings.findChildViewById(rootView, id);
            if (settingsClearCookies == null) {
                break missingId;
            }

            id = R.id.settingsClockSection;
            TextView settingsClockSection = ViewBindings.findChildViewById(rootView, id);
            if (settingsClockSection == null) {
                break missingId;
            }

            id = R.id.settingsControlPanelBrightness;
            Slider settingsControlPanelBrightness = ViewBindings.findChildViewById(rootView, id);
            if (settingsControlPanelBrightness == null) {
                break missingId;
            }

            id = R.id.settingsControlPanelBrightnessValue;
            TextView settingsControlPanelBrightnessValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsControlPanelBrightnessValue == null) {
                break missingId;
            }

            id = R.id.settingsControlPanelScrollFade;
            Slider settingsControlPanelScrollFade = ViewBindings.findChildViewById(rootView, id);
            if (settingsControlPanelScrollFade == null) {
                break missingId;
            }

            id = R.id.settingsControlPanelScrollFadeValue;
            TextView settingsControlPanelScrollFadeValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsControlPanelScrollFadeValue == null) {
                break missingId;
            }

            id = R.id.settingsDebugMode;
            MaterialSwitch settingsDebugMode = ViewBindings.findChildViewById(rootView, id);
            if (settingsDebugMode == null) {
                break missingId;
            }

            id = R.id.settingsDragActivation;
            Slider settingsDragActivation = ViewBindings.findChildViewById(rootView, id);
            if (settingsDragActivation == null) {
                break missingId;
            }

            id = R.id.settingsDragActivationValue;
            TextView settingsDragActivationValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsDragActivationValue == null) {
                break missingId;
            }

            id = R.id.settingsGithub;
            TextView settingsGithub = ViewBindings.findChildViewById(rootView, id);
            if (settingsGithub == null) {
                break missingId;
            }

            id = R.id.settingsKeybarRow2;
            // The cast target here is SwitchMaterial, so a MaterialSwitch placed under this id in
            // the layout throws ClassCastException even though both are switches.
            SwitchMaterial settingsKeybarRow2 = ViewBindings.findChildViewById(rootView, id);
            if (settingsKeybarRow2 == null) {
                break missingId;
            }

            id = R.id.settingsLockClockPreview;
            TextView settingsLockClockPreview = ViewBindings.findChildViewById(rootView, id);
            if (settingsLockClockPreview == null) {
                break missingId;
            }

            id = R.id.settingsLockClockSize;
            Slider settingsLockClockSize = ViewBindings.findChildViewById(rootView, id);
            if (settingsLockClockSize == null) {
                break missingId;
            }

            id = R.id.settingsLockClockSizeValue;
            TextView settingsLockClockSizeValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsLockClockSizeValue == null) {
                break missingId;
            }

            id = R.id.settingsLockDriftAmplitude;
            Slider settingsLockDriftAmplitude = ViewBindings.findChildViewById(rootView, id);
            if (settingsLockDriftAmplitude == null) {
                break missingId;
            }

            id = R.id.settingsLockDriftAmplitudeValue;
            TextView settingsLockDriftAmplitudeValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsLockDriftAmplitudeValue == null) {
                break missingId;
            }

            id = R.id.settingsLockDriftEnabled;
            MaterialSwitch settingsLockDriftEnabled = ViewBindings.findChildViewById(rootView, id);
            if (settingsLockDriftEnabled == null) {
                break missingId;
            }

            id = R.id.settingsLockDriftInterval;
            Slider settingsLockDriftInterval = ViewBindings.findChildViewById(rootView, id);
            if (settingsLockDriftInterval == null) {
                break missingId;
            }

            id = R.id.settingsLockDriftIntervalValue;
            TextView settingsLockDriftIntervalValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsLockDriftIntervalValue == null) {
                break missingId;
            }

            id = R.id.settingsLockOverlayOpacity;
            Slider settingsLockOverlayOpacity = ViewBindings.findChildViewById(rootView, id);
            if (settingsLockOverlayOpacity == null) {
                break missingId;
            }

            id = R.id.settingsLockOverlayOpacityValue;
            TextView settingsLockOverlayOpacityValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsLockOverlayOpacityValue == null) {
                break missingId;
            }

            id = R.id.settingsLockPaneIndicators;
            MaterialSwitch settingsLockPaneIndicators = ViewBindings.findChildViewById(rootView, id);
            if (settingsLockPaneIndicators == null) {
                break missingId;
            }

            // Slider lookups cast to the Material Slider class, so a framework SeekBar given this
            // id fails the cast rather than binding.
            id = R.id.settingsMaxPanes;
            Slider settingsMaxPanes = ViewBindings.findChildViewById(rootView, id);
            if (settingsMaxPanes == null) {
                break missingId;
            }

            id = R.id.settingsMaxPanesValue;
            TextView settingsMaxPanesValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsMaxPanesValue == null) {
                break missingId;
            }

            id = R.id.settingsMicAutoCap;
            MaterialSwitch settingsMicAutoCap = ViewBindings.findChildViewById(rootView, id);
            if (settingsMicAutoCap == null) {
                break missingId;
            }

            id = R.id.settingsMicContinuous;
            MaterialSwitch settingsMicContinuous = ViewBindings.findChildViewById(rootView, id);
            if (settingsMicContinuous == null) {
                break missingId;
            }

            id = R.id.settingsMicHaptic;
            MaterialSwitch settingsMicHaptic = ViewBindings.findChildViewById(rootView, id);
            if (settingsMicHaptic == null) {
                break missingId;
            }

            id = R.id.settingsMicHoldToTalk;
            MaterialButton settingsMicHoldToTalk = ViewBindings.findChildViewById(rootView, id);
            if (settingsMicHoldToTalk == null) {
                break missingId;
            }

            id = R.id.settingsMicLocale;
            MaterialButton settingsMicLocale = ViewBindings.findChildViewById(rootView, id);
            if (settingsMicLocale == null) {
                break missingId;
            }

            id = R.id.settingsMicModeGroup;
            // A toggle group is found like any other view. Its child buttons are looked up
            // separately by their own ids, so a button moved out of the group still binds without
            // error.
            MaterialButtonToggleGroup settingsMicModeGroup = ViewBindings.findChildViewById(rootView, id);
            if (settingsMicModeGroup == null) {
                break missingId;
            }

            id = R.id.settingsMicPunctAuto;
            // Found anywhere beneath rootView, not only inside a particular toggle group. The
            // lookup checks only the id and the type.
            MaterialButton settingsMicPunctAuto = ViewBindings.findChildViewById(rootView, id);
            if (settingsMicPunctAuto == null) {
                break missingId;
            }

            id = R.id.settingsMicPunctGroup;
            MaterialButtonToggleGroup settingsMicPunctGroup = ViewBindings.findChildViewById(rootView, id);
            if (settingsMicPunctGroup == null) {
                break missingId;
            }

            id = R.id.settingsMicPunctOff;
            MaterialButton settingsMicPunctOff = ViewBindings.findChildViewById(rootView, id);
            if (settingsMicPunctOff == null) {
                break missingId;
            }

            id = R.id.settingsMicPunctSpoken;
            MaterialButton settingsMicPunctSpoken = ViewBindings.findChildViewById(rootView, id);
            if (settingsMicPunctSpoken == null) {
                break missingId;
            }

            id = R.id.settingsMicSendOnDone;
            MaterialSwitch settingsMicSendOnDone = ViewBindings.findChildViewById(rootView, id);
            if (settingsMicSendOnDone == null) {
                break missingId;
            }

            id = R.id.settingsMicShortcut;
            MaterialButton settingsMicShortcut = ViewBindings.findChildViewById(rootView, id);
            if (settingsMicShortcut == null) {
                break missingId;
            }

            id = R.id.settingsMicSilence;
            Slider settingsMicSilence = ViewBindings.findChildViewById(rootView, id);
            if (settingsMicSilence == null) {
                break missingId;
            }

            id = R.id.settingsMicSilenceValue;
            TextView settingsMicSilenceValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsMicSilenceValue == null) {
                break missingId;
            }

            id = R.id.settingsMicTapToggle;
            MaterialButton settingsMicTapToggle = ViewBindings.findChildViewById(rootView, id);
            if (settingsMicTapToggle == null) {
                break missingId;
            }

            id = R.id.settingsMicTrainGoogle;
            MaterialButton settingsMicTrainGoogle = ViewBindings.findChildViewById(rootView, id);
            if (settingsMicTrainGoogle == null) {
                break missingId;
            }

            id = R.id.settingsMiniClock24h;
            MaterialSwitch settingsMiniClock24h = ViewBindings.findChildViewById(rootView, id);
            if (settingsMiniClock24h == null) {
                break missingId;
            }

            id = R.id.settingsMiniClockPreview;
            TextView settingsMiniClockPreview = ViewBindings.findChildViewById(rootView, id);
            if (settingsMiniClockPreview == null) {
                break missingId;
            }

            id = R.id.settingsMiniClockSize;
            Slider settingsMiniClockSize = ViewBindings.findChildViewById(rootView, id);
            if (settingsMiniClockSize == null) {
                break missingId;
            }

            id = R.id.settingsMiniClockSizeValue;
            TextView settingsMiniClockSizeValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsMiniClockSizeValue == null) {
                break missingId;
            }

            id = R.id.settingsMiniClockVisible;
            MaterialSwitch settingsMiniClockVisible = ViewBindings.findChildViewById(rootView, id);
            if (settingsMiniClockVisible == null) {
                break missingId;
            }

            id = R.id.settingsResetSetup;
            MaterialButton settingsResetSetup = ViewBindings.findChildViewById(rootView, id);
            if (settingsResetSetup == null) {
                break missingId;
            }

            id = R.id.settingsSPenDoubleMic;
            MaterialButton settingsSPenDoubleMic = ViewBindings.findChildViewById(rootView, id);
            if (settingsSPenDoubleMic == null) {
                break missingId;
            }

            id = R.id.settingsSPenDoubleOff;
            MaterialButton settingsSPenDoubleOff = ViewBindings.findChildViewById(rootView, id);
            if (settingsSPenDoubleOff == null) {
                break missingId;
            }

            id = R.id.settingsSPenDoublePane;
            MaterialButton settingsSPenDoublePane = ViewBindings.findChildViewById(rootView, id);
            if (settingsSPenDoublePane == null) {
                break missingId;
            }

            id = R.id.settingsSPenDoubleQuick;
            MaterialButton settingsSPenDoubleQuick = ViewBindings.findChildViewById(rootView, id);
            if (settingsSPenDoubleQuick == null) {
                break missingId;
            }

            id = R.id.settingsSPenDoubleTapGroup;
            MaterialButtonToggleGroup settingsSPenDoubleTapGroup = ViewBindings.findChildViewById(rootView, id);
            if (settingsSPenDoubleTapGroup == null) {
                break missingId;
            }

            id = R.id.settingsSPenGroup;
            MaterialButtonToggleGroup settingsSPenGroup = ViewBindings.findChildViewById(rootView, id);
            if (settingsSPenGroup == null) {
                break missingId;
            }

            id = R.id.settingsSPenHold;
            MaterialButton settingsSPenHold = ViewBindings.findChildViewById(rootView, id);
            if (settingsSPenHold == null) {
                break missingId;
            }

            id = R.id.settingsSPenOff;
            MaterialButton settingsSPenOff = ViewBindings.findChildViewById(rootView, id);
            if (settingsSPenOff == null) {
                break missingId;
            }

            id = R.id.settingsSPenSingleMic;
            MaterialButton settingsSPenSingleMic = ViewBindings.findChildViewById(rootView, id);
            if (settingsSPenSingleMic == null) {
                break missingId;
            }

            id = R.id.settingsSPenSingleOff;
            MaterialButton settingsSPenSingleOff = ViewBindings.findChildViewById(rootView, id);
            if (settingsSPenSingleOff == null) {
                break missingId;
            }

            id = R.id.settingsSPenSinglePane;
            MaterialButton settingsSPenSinglePane = ViewBindings.findChildViewById(rootView, id);
            if (settingsSPenSinglePane == null) {
                break missingId;
            }

            id = R.id.settingsSPenSingleQuick;
            MaterialButton settingsSPenSingleQuick = ViewBindings.findChildViewById(rootView, id);
            if (settingsSPenSingleQuick == null) {
                break missingId;
            }

            // Each toggle-group lookup stands alone. bind never checks whether a group has
            // children or a checked button.
            id = R.id.settingsSPenSingleTapGroup;
            MaterialButtonToggleGroup settingsSPenSingleTapGroup = ViewBindings.findChildViewById(rootView, id);
            if (settingsSPenSingleTapGroup == null) {
                break missingId;
            }

            id = R.id.settingsSessionsEndpoint;
            EditText settingsSessionsEndpoint = ViewBindings.findChildViewById(rootView, id);
            if (settingsSessionsEndpoint == null) {
                break missingId;
            }

            id = R.id.settingsSessionsToken;
            EditText settingsSessionsToken = ViewBindings.findChildViewById(rootView, id);
            if (settingsSessionsToken == null) {
                break missingId;
            }

            id = R.id.settingsThemeList;
            // Only the container's id and LinearLayout type are checked, and an empty container
            // passes.
            LinearLayout settingsThemeList = ViewBindings.findChildViewById(rootView, id);
            if (settingsThemeList == null) {
                break missingId;
            }

            id = R.id.settingsThemeNote;
            TextView settingsThemeNote = ViewBindings.findChildViewById(rootView, id);
            if (settingsThemeNote == null) {
                break missingId;
            }

            id = R.id.settingsTopDir;
            EditText settingsTopDir = ViewBindings.findChildViewById(rootView, id);
            if (settingsTopDir == null) {
                break missingId;
            }

            id = R.id.settingsVersion;
            TextView settingsVersion = ViewBindings.findChildViewById(rootView, id);
            if (settingsVersion == null) {
                break missingId;
            }

            id = R.id.settingsVoiceAutoPeriod;
            MaterialSwitch settingsVoiceAutoPeriod = ViewBindings.findChildViewById(rootView, id);
            if (settingsVoiceAutoPeriod == null) {
                break missingId;
            }

            id = R.id.settingsVoiceCompleteSilence;
            Slider settingsVoiceCompleteSilence = ViewBindings.findChildViewById(rootView, id);
            if (settingsVoiceCompleteSilence == null) {
                break missingId;
            }

            id = R.id.settingsVoiceCompleteSilenceValue;
            TextView settingsVoiceCompleteSilenceValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsVoiceCompleteSilenceValue == null) {
                break missingId;
            }

            id = R.id.settingsVoiceDedup;
            MaterialSwitch settingsVoiceDedup = ViewBindings.findChildViewById(rootView, id);
            if (settingsVoiceDedup == null) {
                break missingId;
            }

            id = R.id.settingsVoiceEnterDelay;
            Slider settingsVoiceEnterDelay = ViewBindings.findChildViewById(rootView, id);
            if (settingsVoiceEnterDelay == null) {
                break missingId;
            }

            id = R.id.settingsVoiceEnterDelayValue;
            TextView settingsVoiceEnterDelayValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsVoiceEnterDelayValue == null) {
                break missingId;
            }

            id = R.id.settingsVoiceEnterGate;
            MaterialSwitch settingsVoiceEnterGate = ViewBindings.findChildViewById(rootView, id);
            if (settingsVoiceEnterGate == null) {
                break missingId;
            }

            id = R.id.settingsVoiceGoogleOnly;
            MaterialSwitch settingsVoiceGoogleOnly = ViewBindings.findChildViewById(rootView, id);
            if (settingsVoiceGoogleOnly == null) {
                break missingId;
            }

            id = R.id.settingsVoiceGoogleOnlyRow;
            // The lookup ignores visibility, so this row binds whether it is visible, invisible or
            // gone in the layout.
            LinearLayout settingsVoiceGoogleOnlyRow = ViewBindings.findChildViewById(rootView, id);
            if (settingsVoiceGoogleOnlyRow == null) {
                break missingId;
            }

            id = R.id.settingsVoiceMinLength;
            Slider settingsVoiceMinLength = ViewBindings.findChildViewById(rootView, id);
            if (settingsVoiceMinLength == null) {
                break missingId;
            }

            id = R.id.settingsVoiceMinLengthValue;
            TextView settingsVoiceMinLengthValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsVoiceMinLengthValue == null) {
                break missingId;
            }

            id = R.id.settingsVoicePossibleSilence;
            Slider settingsVoicePossibleSilence = ViewBindings.findChildViewById(rootView, id);
            if (settingsVoicePossibleSilence == null) {
                break missingId;
            }

            id = R.id.settingsVoicePossibleSilenceValue;
            TextView settingsVoicePossibleSilenceValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsVoicePossibleSilenceValue == null) {
                break missingId;
            }

            id = R.id.settingsWorkspacesEmpty;
            TextView settingsWorkspacesEmpty = ViewBindings.findChildViewById(rootView, id);
            if (settingsWorkspacesEmpty == null) {
                break missingId;
            }

            // Last lookup. Passing it lets the block fall through to the constructor call instead
            // of breaking.
            id = R.id.settingsWorkspacesList;
            LinearLayout settingsWorkspacesList = ViewBindings.findChildViewById(rootView, id);
            if (settingsWorkspacesList == null) {
                break missingId;
            }

            // The root cast happens only here, after every child lookup, so a missing child is
            // reported before a wrong root type. The arguments must follow the constructor's
            // parameter list one for one.
            return new ActivitySettingsBinding((LinearLayout) rootView, settingsBack,
                    settingsBackspaceRepeat, settingsBackspaceRepeatValue, settingsBaseUrl,
                    settingsBiometric, settingsBiometricGrace, settingsBiometricSubtitle,
                    settingsBiometricTrustUnlock, settingsCfClientId, settingsCfClientSecret,
                    settingsClearCookies, settingsClockSection, settingsControlPanelBrightness,
                    settingsControlPanelBrightnessValue, settingsControlPanelScrollFade,
                    settingsControlPanelScrollFadeValue, settingsDebugMode, settingsDragActivation,
                    settingsDragActivationValue, settingsGithub, settingsKeybarRow2,
                    settingsLockClockPreview, settingsLockClockSize, settingsLockClockSizeValue,
                    settingsLockDriftAmplitude, settingsLockDriftAmplitudeValue,
                    settingsLockDriftEnabled, settingsLockDriftInterval,
                    settingsLockDriftIntervalValue, settingsLockOverlayOpacity,
                    settingsLockOverlayOpacityValue, settingsLockPaneIndicators, settingsMaxPanes,
                    settingsMaxPanesValue, settingsMicAutoCap, settingsMicContinuous,
                    settingsMicHaptic, settingsMicHoldToTalk, settingsMicLocale,
                    settingsMicModeGroup, settingsMicPunctAuto, settingsMicPunctGroup,
                    settingsMicPunctOff, settingsMicPunctSpoken, settingsMicSendOnDone,
                    settingsMicShortcut, settingsMicSilence, settingsMicSilenceValue,
                    settingsMicTapToggle, settingsMicTrainGoogle, settingsMiniClock24h,
                    settingsMiniClockPreview, settingsMiniClockSize, settingsMiniClockSizeValue,
                    settingsMiniClockVisible, settingsResetSetup, settingsSPenDoubleMic,
                    settingsSPenDoubleOff, settingsSPenDoublePane, settingsSPenDoubleQuick,
                    settingsSPenDoubleTapGroup, settingsSPenGroup, settingsSPenHold,
                    settingsSPenOff, settingsSPenSingleMic, settingsSPenSingleOff,
                    settingsSPenSinglePane, settingsSPenSingleQuick, settingsSPenSingleTapGroup,
                    settingsSessionsEndpoint, settingsSessionsToken, settingsThemeList,
                    settingsThemeNote, settingsTopDir, settingsVersion, settingsVoiceAutoPeriod,
                    settingsVoiceCompleteSilence, settingsVoiceCompleteSilenceValue,
                    settingsVoiceDedup, settingsVoiceEnterDelay, settingsVoiceEnterDelayValue,
                    settingsVoiceEnterGate, settingsVoiceGoogleOnly, settingsVoiceGoogleOnlyRow,
                    settingsVoiceMinLength, settingsVoiceMinLengthValue, settingsVoicePossibleSilence,
                    settingsVoicePossibleSilenceValue, settingsWorkspacesEmpty,
                    settingsWorkspacesList);
        }
        // Reached only through a break, with id holding the failed lookup. getResourceName turns
        // the number into the package:type/entry form, such as <package>:id/settingsBaseUrl, so
        // the message can be read without looking the number up.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of inflate and bind need no throws clause,
        // and a layout missing an id fails with this message as soon as it is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
