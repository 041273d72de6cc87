/*
 * Runs the main screen: a drawer menu on the left whose items each carry the fragment they open,
 * and one container that shows a single fragment at a time. onCreate builds the menu in init and
 * then shows the first item's fragment. A tap on a menu group swaps that item's fragment in and
 * closes the drawer, and the menu button opens the drawer again.
 */
package com.android.livematch.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.android.livematch.R;
import com.android.livematch.adapter.ExpandableMenuAdapter;
import com.android.livematch.fragments.DashboardFragment;
import com.android.livematch.fragments.SupportFragment;
import com.android.livematch.navigation.LeftMenuItem;
import com.android.livematch.useful.AppGlobal;

import java.util.ArrayList;

public class DashboardActivity extends AppCompatActivity {

    //region Variables
    //standard
    Context mContext;

    //controls
    DrawerLayout drawerLayout;
    ExpandableListView leftMenuList;
    Button btnMenu;

    //left menu
    ArrayList<LeftMenuItem> lstLeftMenus;
    ExpandableMenuAdapter expandableMenuAdapter;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        init();
        // Needs init to have filled the menu first; item 0 is the Matches entry, so the dashboard
        // opens on it.
        openFragment(lstLeftMenus.get(0).FragmentToOpen);
    }

    //region init
    private void init() {
        //standard
        mContext = this;
        //controls
        drawerLayout = findViewById(R.id.drawerLayout);
        leftMenuList = findViewById(R.id.leftMenuList);
        btnMenu = findViewById(R.id.btnMenu);

        //left menu
        lstLeftMenus = new ArrayList<>();
        // Each item ends with the fragment it opens; these instances are made once here and reused
        // on every tap of their entry.
        lstLeftMenus.add(new LeftMenuItem(1, "Matches", AppGlobal.LeftMenuType.ParentMenu, R.drawable.ic_menu_matches, false, 0, null, new DashboardFragment()));
        lstLeftMenus.add(new LeftMenuItem(2, "Support", AppGlobal.LeftMenuType.ParentMenu, R.drawable.ic_menu_support, false, 0, null, new SupportFragment()));
        expandableMenuAdapter = new ExpandableMenuAdapter(mContext, lstLeftMenus);
        leftMenuList.setAdapter(expandableMenuAdapter);

        leftMenuList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                // A parent with children expands instead
                Fragment fragment = expandableMenuAdapter.getGroup(groupPosition).FragmentToOpen;
                // Returning false leaves the tap to ExpandableListView, which then expands or
                // collapses the group as usual.
                if (fragment == null) {
                    return false;
                }
                openFragment(fragment);
                drawerLayout.closeDrawer(GravityCompat.START);
                // True marks the tap as handled, so the list does not also toggle the group.
                return true;
            }
        });

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }
    //endregion

    private void openFragment(Fragment fragment) {
        // The commit is applied later on the main looper, not before this returns, which is why
        // the tests idle the looper after a menu tap.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }
}
