/*
 * Shows the shop items stored under the "shop" node of the Firebase Realtime Database in a
 * vertical list, above an ad banner and over the nucleus background. onCreateView binds the views,
 * and then initView registers a value listener. Every update to that listener rebuilds the list
 * from scratch. The listener is kept in shopListener so that onDestroyView can detach the same
 * instance.
 */
package com.velsalin.cercanias.ui.main.shop;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velsalin.cercanias.R;
import com.velsalin.cercanias.model.ShopItem;
import com.velsalin.cercanias.ui.common.CustomFragment;
import com.velsalin.cercanias.utils.AppUtilities;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends CustomFragment {

    private RecyclerView recyclerView;
    private ShopAdapter adapter;
    private ImageView ivNucleusBg;
    /**
     * Set by getShopItems and read by onDestroyView; both use the same "shop" reference.
     */
    private ValueEventListener shopListener;

    private String mNucleusId = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        ivNucleusBg = view.findViewById(R.id.ivNucleusBg);

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here stops later updates from rebuilding the list inside a destroyed view.
        FirebaseDatabase.getInstance().getReference("shop").removeEventListener(shopListener);
    }

    private void initView() {
        mNucleusId = sharedPreferencesHelper.getNucleusId();

        // With no stored nucleus, the layout's own background stays.
        if (mNucleusId != null) {
            ivNucleusBg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), AppUtilities.getBackgroundImage(mNucleusId), null));
        }

        getShopItems();
    }

    /**
     * The listener stays registered until the view is destroyed, so every later change to "shop"
     * rebuilds the list while the view lives.
     */
    public void getShopItems() {
        DatabaseReference dataReference = FirebaseDatabase.getInstance().getReference("shop");
        shopListener = dataReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                List<ShopItem> shopItemList = new ArrayList<>();

                // Children arrive in key order, which becomes the order of the list.
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    ShopItem i = child.getValue(ShopItem.class);
                    shopItemList.add(i);
                }
                // Built once all items are read; an empty "shop" node empties the list.
                initRecyclerView(shopItemList);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("ContentValues", "Failed to read value.", error.toException());
            }
        });
    }

    private void initRecyclerView(List<ShopItem> shopItemList) {
        // Every update makes a new adapter and a new layout manager, so the scroll position is not
        // kept across updates.
        adapter = new ShopAdapter(getActivity(), shopItemList, "");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // requesting a new layout from its parent.
        recyclerView.setHasFixedSize(true);
    }
}
