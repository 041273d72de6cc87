/*
 * Holds one entry of a side navigation menu: its id, label, type, icons, parent link and the
 * target to open when chosen. Entries link to a parent through ParentMenuId, and HasChildren marks
 * entries that have children. The two constructors differ only in whether NewIcon and ClassToOpen
 * are filled.
 */
package com.android.livematch.navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.android.livematch.R;
import com.android.livematch.useful.AppGlobal;

public class LeftMenuItem {
    public Integer MenuId = 0;
    public String MenuName = "";
    public AppGlobal.LeftMenuType MenuType = AppGlobal.LeftMenuType.ParentMenu;
    /**
     * Both icon fields default to the placeholder drawable, so an entry built without icons still
     * has a resource to show.
     */
    public Integer MenuIcon = R.drawable.img_no_icon;
    public Integer NewIcon = R.drawable.img_no_icon;
    public Boolean HasChildren = false;
    public Integer ParentMenuId = 0;
    public Activity ActivityToOpen = null;
    public Fragment FragmentToOpen = null;
    public Class ClassToOpen =null;


    /**
     * Leaves NewIcon at the placeholder and ClassToOpen at null, so code reading either must
     * handle those defaults.
     */
    public LeftMenuItem(Integer MenuId, String MenuName, AppGlobal.LeftMenuType MenuType, Integer MenuIcon, Boolean HasChildren, Integer ParentMenuId, Activity ActivityToOpen, Fragment FragmentToOpen)
    {
        this.MenuId = MenuId;
        this.MenuName = MenuName;
        this.MenuType = MenuType;
        this.MenuIcon = MenuIcon;
        this.HasChildren = HasChildren;
        this.ParentMenuId = ParentMenuId;
        this.ActivityToOpen = ActivityToOpen;
        this.FragmentToOpen = FragmentToOpen;
    }
    public LeftMenuItem(Integer MenuId, String MenuName, AppGlobal.LeftMenuType MenuType, Integer MenuIcon,Integer NewIcon, Boolean HasChildren, Integer ParentMenuId, Activity ActivityToOpen, Fragment FragmentToOpen, Class ClassToOpen)
    {
        this.MenuId = MenuId;
        this.MenuName = MenuName;
        this.MenuType = MenuType;
        this.MenuIcon = MenuIcon;
        this.NewIcon = NewIcon;
        this.HasChildren = HasChildren;
        this.ParentMenuId = ParentMenuId;
        this.ActivityToOpen = ActivityToOpen;
        this.FragmentToOpen = FragmentToOpen;
        this.ClassToOpen = ClassToOpen;
    }
}
