/*
 * Gives typed access to the activity_setting layout. It exposes eight LinearLayout rows, a volume
 * SeekBar, three TextViews for the device name and the light-switch and voice-reminder states, and
 * the title-bar include wrapped in a TopTitleBarBinding. inflate builds the view tree and passes
 * the root to bind. bind looks up thirteen children in alphabetical id order and either returns a
 * full instance or throws a NullPointerException naming the first id it cannot find.
 */
package com.quavidex.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.soundcloud.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layEarSettings;

  @NonNull
  public final LinearLayout layFirmwareUpdate;

  @NonNull
  public final LinearLayout layLightSwitch;

  @NonNull
  public final LinearLayout layMicrophone;

  @NonNull
  public final LinearLayout layName;

  @NonNull
  public final LinearLayout layProductInformation;

  @NonNull
  public final LinearLayout layReset;

  /**
   * The only field that is a nested binding rather than a view; bind builds it from the view found
   * under lay_title.
   */
  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final LinearLayout layVoiceReminder;

  /**
   * Looked up under the id sb_Volume, whose capital V must match the layout's id exactly, because
   * R.id field names are case-sensitive.
   */
  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvLightSwitchState;

  @NonNull
  public final TextView tvVoiceReminderState;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * succeeded; every field is therefore non-null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layEarSettings, @NonNull LinearLayout layFirmwareUpdate,
      @NonNull LinearLayout layLightSwitch, @NonNull LinearLayout layMicrophone,
      @NonNull LinearLayout layName, @NonNull LinearLayout layProductInformation,
      @NonNull LinearLayout layReset, @NonNull TopTitleBarBinding layTitle,
      @NonNull LinearLayout layVoiceReminder, @NonNull SeekBar sbVolume,
      @NonNull TextView tvDeviceName, @NonNull TextView tvLightSwitchState,
      @NonNull TextView tvVoiceReminderState) {
    this.rootView = rootView;
    this.layEarSettings = layEarSettings;
    this.layFirmwareUpdate = layFirmwareUpdate;
    this.layLightSwitch = layLightSwitch;
    this.layMicrophone = layMicrophone;
    this.layName = layName;
    this.layProductInformation = layProductInformation;
    this.layReset = layReset;
    this.layTitle = layTitle;
    this.layVoiceReminder = layVoiceReminder;
    this.sbVolume = sbVolume;
    this.tvDeviceName = tvDeviceName;
    this.tvLightSwitchState = tvLightSwitchState;
    this.tvVoiceReminderState = tvVoiceReminderState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id is written before each search and read only after a break. For example, if the first six
    // rows are found but lay_reset is absent, id holds R.id.lay_reset at the break, and lay_title
    // and every later id are never searched.
    int id;
    missingId: {
      id = R.id.lay_ear_settings;
      LinearLayout layEarSettings = ViewBindings.findChildViewById(rootView, id);
      if (layEarSettings == null) {
        break missingId;
      }

      id = R.id.lay_firmware_update;
      LinearLayout layFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.lay_light_switch;
      LinearLayout layLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layLightSwitch == null) {
        break missingId;
      }

      id = R.id.lay_microphone;
      LinearLayout layMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (layMicrophone == null) {
        break missingId;
      }

      id = R.id.lay_name;
      LinearLayout layName = ViewBindings.findChildViewById(rootView, id);
      if (layName == null) {
        break missingId;
      }

      id = R.id.lay_product_information;
      LinearLayout layProductInformation = ViewBindings.findChildViewById(rootView, id);
      if (layProductInformation == null) {
        break missingId;
      }

      id = R.id.lay_reset;
      LinearLayout layReset = ViewBindings.findChildViewById(rootView, id);
      if (layReset == null) {
        break missingId;
      }

      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // The nested binding is made as soon as lay_title is found, before lay_voice_reminder is
      // searched, so anything TopTitleBarBinding.bind throws surfaces ahead of the later
      // missing-view checks.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.lay_voice_reminder;
      LinearLayout layVoiceReminder = ViewBindings.findChildViewById(rootView, id);
      if (layVoiceReminder == null) {
        break missingId;
      }

      id = R.id.sb_Volume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_light_switch_state;
      TextView tvLightSwitchState = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSwitchState == null) {
        break missingId;
      }

      id = R.id.tv_voice_reminder_state;
      TextView tvVoiceReminderState = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceReminderState == null) {
        break missingId;
      }

      // Eight arguments are LinearLayouts and three are TextViews, so this order must track the
      // constructor's parameter list exactly; swapping two neighbours of the same type would still
      // compile but bind the wrong views.
      return new ActivitySettingBinding((LinearLayout) rootView, layEarSettings, layFirmwareUpdate,
          layLightSwitch, layMicrophone, layName, layProductInformation, layReset, binding_layTitle,
          layVoiceReminder, sbVolume, tvDeviceName, tvLightSwitchState, tvVoiceReminderState);
    }
    // Reached only through a break, when id names the first required view that bind could not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
