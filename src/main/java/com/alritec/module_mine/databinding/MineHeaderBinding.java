/*
 * Gives typed access to thirty views of the mine_header layout. These include ConstraintLayouts,
 * LinearLayouts, ImageViews, an SVGAImageView, three LevelViews, a SexAndAgeView, a
 * BeautifulIDView and many TextViews. The static inflate and bindView methods delegate to
 * ViewDataBinding with R.layout.mine_header. ViewDataBinding creates or finds the concrete
 * subclass, and the result is cast to this type. Each field is final and set once by the protected
 * constructor, so callers read the views directly without looking them up by id.
 */
package com.alritec.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alritec.module_base.widget.BeautifulIDView;
import com.alritec.module_base.widget.LevelView;
import com.alritec.module_base.widget.SexAndAgeView;
import com.alritec.module_mine.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class MineHeaderBinding extends ViewDataBinding {

    @NonNull
    public final BeautifulIDView beautifulIdView;

    @NonNull
    public final LinearLayout centerLayout;

    @NonNull
    public final ConstraintLayout endLayout;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout visitorLayout;

    @NonNull
    public final ImageView avatarImage;

    /**
     * Typed as SVGAImageView rather than ImageView, so callers get that class's own API without a
     * cast.
     */
    @NonNull
    public final SVGAImageView avatarSvga;

    @NonNull
    public final ImageView checkerImage;

    @NonNull
    public final SexAndAgeView genderView;

    @NonNull
    public final ImageView labelImage;

    @NonNull
    public final LinearLayout fansLayout;

    @NonNull
    public final LinearLayout followLayout;

    @NonNull
    public final LinearLayout friendLayout;

    @NonNull
    public final LinearLayout labelLayout;

    @NonNull
    public final LinearLayout visitorList;

    @NonNull
    public final LinearLayout relationshipLayout;

    /**
     * cfLevel, mlLevel and nobleLevel are three separate LevelView instances, each filled from its
     * own view id.
     */
    @NonNull
    public final LevelView cfLevel;

    @NonNull
    public final LevelView mlLevel;

    @NonNull
    public final LevelView nobleLevel;

    @NonNull
    public final TextView beautifulUidText;

    @NonNull
    public final TextView fansNumText;

    @NonNull
    public final TextView followNumText;

    @NonNull
    public final TextView friendNumText;

    @NonNull
    public final TextView myRoomText;

    @NonNull
    public final TextView newVisitorText;

    @NonNull
    public final TextView nickNameText;

    @NonNull
    public final TextView paymentText;

    @NonNull
    public final ImageView settingImage;

    @NonNull
    public final TextView shopText;

    @NonNull
    public final TextView visitorText;

    /**
     * Assigns all thirty views by position, so the subclass must pass them in exactly this order.
     * Swapping two arguments of the same type, such as two TextViews, still compiles but attaches
     * the wrong view to each field.
     */
    protected MineHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, BeautifulIDView beautifulIdView, LinearLayout centerLayout, ConstraintLayout endLayout, ConstraintLayout topLayout, ConstraintLayout visitorLayout, ImageView avatarImage, SVGAImageView avatarSvga, ImageView checkerImage, SexAndAgeView genderView, ImageView labelImage, LinearLayout fansLayout, LinearLayout followLayout, LinearLayout friendLayout, LinearLayout labelLayout, LinearLayout visitorList, LinearLayout relationshipLayout, LevelView cfLevel, LevelView mlLevel, LevelView nobleLevel, TextView beautifulUidText, TextView fansNumText, TextView followNumText, TextView friendNumText, TextView myRoomText, TextView newVisitorText, TextView nickNameText, TextView paymentText, ImageView settingImage, TextView shopText, TextView visitorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beautifulIdView = beautifulIdView;
        this.centerLayout = centerLayout;
        this.endLayout = endLayout;
        this.topLayout = topLayout;
        this.visitorLayout = visitorLayout;
        this.avatarImage = avatarImage;
        this.avatarSvga = avatarSvga;
        this.checkerImage = checkerImage;
        this.genderView = genderView;
        this.labelImage = labelImage;
        this.fansLayout = fansLayout;
        this.followLayout = followLayout;
        this.friendLayout = friendLayout;
        this.labelLayout = labelLayout;
        this.visitorList = visitorList;
        this.relationshipLayout = relationshipLayout;
        this.cfLevel = cfLevel;
        this.mlLevel = mlLevel;
        this.nobleLevel = nobleLevel;
        this.beautifulUidText = beautifulUidText;
        this.fansNumText = fansNumText;
        this.followNumText = followNumText;
        this.friendNumText = friendNumText;
        this.myRoomText = myRoomText;
        this.newVisitorText = newVisitorText;
        this.nickNameText = nickNameText;
        this.paymentText = paymentText;
        this.settingImage = settingImage;
        this.shopText = shopText;
        this.visitorText = visitorText;
    }

    @NonNull
    public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set, and passes
        // it to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates mine_header into root when attachToRoot is true; otherwise root only supplies
        // layout parameters. The binding for the new tree is then returned.
        return (MineHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mine_header, root, attachToRoot, component);
    }

    @NonNull
    public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot set to false, the header tree comes back detached, and
        // the caller must add it to a container.
        return (MineHeaderBinding)ViewDataBinding.<MineHeaderBinding>inflateInternal(inflater, R.layout.mine_header, null, false, component);
    }

    public static MineHeaderBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MineHeaderBinding bindView(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from mine_header, without
        // inflating a new one.
        return (MineHeaderBinding)bind(component, view, R.layout.mine_header);
    }
}
