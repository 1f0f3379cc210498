/*
 * Supplies a list widget with one row per DeviceInfo, reading from a list the caller passes in and
 * keeps by reference, so the caller's later changes appear once the adapter is notified. Size
 * checks and element reads happen under DeviceListManager.sLock, which guards them only if the
 * code that changes the list takes that same lock. getView inflates a row only when no recycled
 * view is offered, stores its child views in a ViewHolder tag, and on every call rebinds icons and
 * texts from the device at that position. setTextOrHide decides per text whether its view is shown
 * or made invisible, and the row keeps its layout space either way.
 */
package com.coloros.findphone.client.device;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.coloros.findphone.client.R;
import com.coloros.findphone.client.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class DeviceListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private Context context = null;
    /**
     * The constructor replaces this list with the caller's, which may be null; getCount, getItem
     * and getView each treat null as an empty list.
     */
    private List<DeviceInfo> deviceList = new ArrayList<>();

    /**
     * The context is kept both to create the inflater and to look up the current-device label
     * string in getView.
     */
    public DeviceListAdapter(Context context, List<DeviceInfo> deviceList) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.deviceList = deviceList;
    }

    @Override
    public int getCount() {
        synchronized (DeviceListManager.sLock) {
            return (deviceList != null) ? deviceList.size() : 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // A negative or out-of-range position yields null rather than an
        // IndexOutOfBoundsException.
        synchronized (DeviceListManager.sLock) {
            return (deviceList != null && deviceList.size() > position && position >= 0) ? deviceList
                    .get(position) : null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so a row's id changes whenever devices are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceInfo info = null;
        // The size test here runs outside the lock, so the bounds check is repeated inside it
        // before the element is read.
        if (deviceList != null && deviceList.size() > 0) {
            synchronized (DeviceListManager.sLock) {
                info = (deviceList != null && deviceList.size() > position && position >= 0) ?
                        deviceList.get(position) : null;
            }
            if (info != null) {
                if (convertView == null) {
                    // This branch runs only when no recycled view is offered; later calls reuse
                    // the ViewHolder from the tag instead of searching the view tree again.
                    convertView = inflater.inflate(R.layout.deviceinfo_item, null);
                    ViewHolder holder = new ViewHolder();
                    holder.icon = (ImageView) convertView.findViewById(R.id.item_device_icon);
                    holder.locateStateImage = (ImageView) convertView.findViewById(R.id
                            .item_locate_state_image);
                    holder.deviceNameView = (TextView) convertView.findViewById(R.id
                            .item_device_name);
                    holder.deviceStateView = (TextView) convertView.findViewById(R.id
                            .item_device_state);
                    holder.distanceView = (TextView) convertView.findViewById(R.id
                            .item_device_distance);
                    convertView.setTag(holder);
                }

                if (convertView != null) {
                    Logger.d("DeviceListAdapter", "setItemInfo position = " + position
                            + ", deviceInfo = " + info);
                    // A recycled view whose tag is not a ViewHolder is not rebound; a null holder
                    // only logs a warning and the row shows whatever it held before.
                    ViewHolder holder = (ViewHolder) convertView.getTag();
                    if (holder != null && info != null) {
                        if (holder.locateStateImage != null) {
                            // locatingSuccess alone picks the online or offline drawables, for
                            // both the state dot and the phone icon.
                            if (info.locatingSuccess) {
                                holder.locateStateImage.setImageResource(R.drawable
                                        .dot_find_list_online);
                            } else {
                                holder.locateStateImage.setImageResource(R.drawable
                                        .dot_find_list_offline);
                            }
                        }
                        if (holder.icon != null) {
                            if (info.locatingSuccess) {
                                holder.icon.setImageResource(R.drawable
                                        .phone_find_list_online);
                            } else {
                                holder.icon.setImageResource(R.drawable
                                        .phone_find_list_offline);
                            }
                        }
                        // For the current device the label is appended directly to the name, and
                        // string concatenation turns a null deviceName into the text null; for
                        // other devices a null name hides the view instead.
                        if (info.isCurrentDevice) {
                            setTextOrHide(holder.deviceNameView, info.deviceName + ""
                                    + context.getString(R.string.current_device) + "");
                        } else {
                            setTextOrHide(holder.deviceNameView, info.deviceName);
                        }
                        // An empty or null deviceState hides the state view even when locateTime
                        // is set; with a state present, a null locateTime is appended as the text
                        // null.
                        if (!TextUtils.isEmpty(info.deviceState)) {
                            setTextOrHide(holder.deviceStateView, info.deviceState
                                    + "" + info.locateTime);
                        } else {
                            setTextOrHide(holder.deviceStateView, null);
                        }
                        if (info.isCurrentDevice) {
                            // Distance is never shown for the current device, whatever its
                            // distance field holds.
                            setTextOrHide(holder.distanceView, null);
                        } else {
                            setTextOrHide(holder.distanceView, info.distance);
                        }
                    } else {
                        Logger.w("DeviceListAdapter", "setItemInfo holder = " + holder
                                + ", deviceInfo = " + info);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Null text makes the view INVISIBLE rather than GONE, so the row keeps its height; an empty
     * string still counts as text and makes the view visible. Visibility is set only when it
     * differs, and a null view only logs.
     */
    private static void setTextOrHide(TextView textView, String text) {
        if (textView != null) {
            if (text != null) {
                if (textView.getVisibility() != View.VISIBLE) {
                    textView.setVisibility(View.VISIBLE);
                }
                textView.setText(text);
            } else {
                if (textView.getVisibility() == View.VISIBLE) {
                    textView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            Logger.w("DeviceListAdapter", "setText textview is null, text = " + text);
        }
    }

    /**
     * Cached child views of one row, stored as the row view's tag; any of them is null if the
     * layout lacks its id, and getView and setTextOrHide skip null views.
     */
    public static final class ViewHolder {
        public ImageView icon;
        public ImageView locateStateImage;
        public TextView deviceNameView;
        public TextView deviceStateView;
        public TextView distanceView;
    }
}
