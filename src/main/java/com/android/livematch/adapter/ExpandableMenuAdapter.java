/*
 * Presents one flat list of menu items as a two-level expandable menu. ParentMenu entries become
 * groups in list order, and each ChildMenu entry belongs to the parent whose MenuId equals its
 * ParentMenuId. No index is built: every count and lookup rescans lstLeftMenus from the front, so
 * each call costs a full pass over the list. The view methods fetch their item through getGroup or
 * getChild and fill the group or child row layout.
 */
package com.android.livematch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.livematch.R;
import com.android.livematch.navigation.LeftMenuItem;
import com.android.livematch.useful.AppGlobal;

import java.util.ArrayList;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter {


    //region Variables

    LayoutInflater mInflater;
    Context context;
    /**
     * Held by reference from the caller. Its order matters, because group and child positions are
     * counted by scanning it from the front.
     */
    ArrayList<LeftMenuItem> lstLeftMenus;
    //endregion

    public ExpandableMenuAdapter(Context context, ArrayList<LeftMenuItem> lstLeftMenus) {
        this.context = context;
        this.lstLeftMenus = lstLeftMenus;
    }

    @Override
    public int getGroupCount() {
        // Example: [P1, C, P2] gives 2 groups.
        int count = 0;
        for (LeftMenuItem lm : lstLeftMenus) {
            if (lm.MenuType == AppGlobal.LeftMenuType.ParentMenu) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are counted wherever they appear in the list, before or after their parent.
        LeftMenuItem parentMenu = getGroup(groupPosition);
        int count = 0;
        for (LeftMenuItem lm : lstLeftMenus) {
            if (lm.MenuType == AppGlobal.LeftMenuType.ChildMenu && lm.ParentMenuId == parentMenu.MenuId) {
                count++;
            }
        }
        return count;
    }

    @Override
    public LeftMenuItem getGroup(int groupPosition) {
        // position tracks the index in lstLeftMenus, and count tracks how many parents have been
        // passed. The match is therefore the (groupPosition+1)-th parent; groupPosition 1 in [P1,
        // C, P2] returns index 2.
        int position = 0;
        int count = 0;
        for (LeftMenuItem lm : lstLeftMenus) {
            if (lm.MenuType == AppGlobal.LeftMenuType.ParentMenu) {
                if (count == groupPosition) {
                    return lstLeftMenus.get(position);
                }
                count++;
            }
            position++;
        }
        // Returns null when groupPosition is not below the number of parents.
        return null;
    }

    @Override
    public LeftMenuItem getChild(int groupPosition, int childPosition) {
        Integer position = 0;
        Integer count = 0;
        Integer childCount = 0;

        LeftMenuItem parentItem = null;

        for (LeftMenuItem lm : lstLeftMenus) {
            // Once the parent is found, later ParentMenu entries match neither branch, so the rest
            // of the scan only counts that parent's children.
            if (parentItem == null && lm.MenuType == AppGlobal.LeftMenuType.ParentMenu) {
                // equals compares the boxed values; == between two Integer objects could compare
                // references once values leave the small cached range.
                if (count.equals(groupPosition)) {
                    parentItem = lstLeftMenus.get(position);
                } else {
                    count++;
                }
            } else if (parentItem != null && lm.MenuType == AppGlobal.LeftMenuType.ChildMenu && parentItem.MenuId == lm.ParentMenuId) {
                if (childCount.equals(childPosition)) {
                    return lstLeftMenus.get(position);
                }
                childCount++;
            }
            position++;
        }
        // Returns null when the group or the child position is not found.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds returns false, so the list view does not expect
        // them to stay tied to an item. Child ids also repeat across groups.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        LeftMenuItem headerItem = getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, parent, false);
        }

        TextView lblMenuName = null;
        ImageView imgMenuIcon = null;
        ImageView imgExpandCollapse = null;
        ImageView newIcon = null;

        // Each view is checked for null below, so a layout that omits one of these ids still
        // renders the rest.
        if (convertView != null)
        {
            imgMenuIcon = convertView.findViewById(R.id.imgMenuIcon);
            lblMenuName = convertView.findViewById(R.id.lblMenuName);
            imgExpandCollapse = convertView.findViewById(R.id.imgExpandCollapse);
            newIcon = convertView.findViewById(R.id.img_new);
        }


        // Three arrow states: up for an expanded group with children, down for a collapsed one,
        // and a no-icon image whenever HasChildren is false, whatever isExpanded says.
        if (imgExpandCollapse != null && headerItem != null)
        {
            if (headerItem.HasChildren && isExpanded)
            {
                imgExpandCollapse.setBackgroundResource(R.drawable.up_arrow);
            }

            else if (headerItem.HasChildren && !isExpanded)
            {
                imgExpandCollapse.setBackgroundResource(R.drawable.down_arrow);
            }

            else if (!headerItem.HasChildren)
            {
                imgExpandCollapse.setBackgroundResource(R.drawable.img_no_icon);
            }
        }

        if (lblMenuName != null && headerItem != null)
        {
            lblMenuName.setText(headerItem.MenuName);
        }

        if (imgMenuIcon != null && headerItem != null)
        {
            imgMenuIcon.setBackgroundResource(headerItem.MenuIcon);
        }

        if (newIcon != null && headerItem != null) {
            // NewIcon, like MenuIcon, is used as a drawable resource id.
            newIcon.setBackgroundResource(headerItem.NewIcon);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final LeftMenuItem childItem = getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }

        TextView lblMenuName = convertView.findViewById(R.id.lblMenuName);
        ImageView imgMenuIcon = convertView.findViewById(R.id.imgMenuIcon);

        if (lblMenuName != null && childItem != null) {
            lblMenuName.setText(childItem.MenuName);
        }

        if (imgMenuIcon != null && childItem != null) {
            imgMenuIcon.setBackgroundResource(childItem.MenuIcon);
        }

        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the list's child click listener.
        return true;
    }
}
