/*
 * Shows the user's past redemptions in a scrolling list, with a randomly chosen banner ad below
 * it. onCreate binds the views, hands this activity to Redeem_impl and calls redeemhistory(). The
 * activity implements RedeemView, so showprogressdialog, hideprogressdialog and showlist are the
 * hooks through which a blocking wait dialog and the list reach the screen. showlist builds a
 * fresh LinearLayoutManager and a private RecyclerViewAdapter over the list it receives, and the
 * adapter turns each Redeem into one row of points, date, image, status, contact and price. pd is
 * the only dialog state, and the show and hide methods share it.
 */
package com.lorvonix.moneybag.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonix.moneybag.Api_Implementation.Redeem_impl;
import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.Interface.RedeemView;
import com.lorvonix.moneybag.Model.Redeem;
import com.lorvonix.moneybag.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

public class RedeemHistory extends AppCompatActivity implements RedeemView {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view1;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerView.Adapter recyclerView_Adapter;
    Redeem_impl impl;
    ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_history);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout; txtAppbarList stays null until then.
        ButterKnife.bind(this);
        txtAppbarList.setText("Redeem History");
        // The activity is passed in both positions, as context and as the RedeemView that receives
        // the progress and list callbacks.
        impl = new Redeem_impl(this,this);
        impl.redeemhistory();
        setadv();
    }

    private void setadv() {
        LinearLayout ll = findViewById(R.id.layoutViewAdd);
        AdView mAdView4;
        mAdView4 = new AdView(this);
        mAdView4.setAdSize(AdSize.BANNER);
        Random nrand = new Random();
        // (4 - 0) + 0 reduces to 4, so ni is 0, 1, 2 or 3, and each value picks one stored banner
        // unit id; for example ni = 2 picks getad_mob_banner3().
        int ni = nrand.nextInt((4 - 0) + 0) + 0;
        if (ni == 0) {
            mAdView4.setAdUnitId(Application.preferences.getad_mob_banner1());
        } else if (ni == 1)
            mAdView4.setAdUnitId(Application.preferences.getad_mob_banner2());
        else if (ni == 2)
            mAdView4.setAdUnitId(Application.preferences.getad_mob_banner3());
        else if (ni == 3)
            mAdView4.setAdUnitId(Application.preferences.getad_mob_banner4());
        else
            mAdView4.setAdUnitId(Application.preferences.getad_mob_banner5());
        // The banner is attached to the layoutViewAdd container, then a default AdRequest with no
        // extra targeting is loaded into it.
        ll.addView(mAdView4);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView4.loadAd(adRequest1);
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }



    @Override
    public void showprogressdialog() {
        // Each call builds a new dialog and stores it in pd. Back and outside touches cannot
        // cancel it, so only hideprogressdialog closes it.
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    @Override
    public void hideprogressdialog() {
        // Dismissal is guarded three ways: a null pd, a dialog that is not showing, and exceptions
        // such as the IllegalArgumentException Android throws when the dialog's window is no
        // longer attached.
        try {
            if (pd != null) {
                if (pd.isShowing()) {
                    pd.dismiss();

                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
        } finally {
            // Clearing pd in finally makes a second hide call a no-op, whether or not the
            // dismissal threw.
            pd = null;
        }
    }

    @Override
    public void displaymsg(String msg) {

    }

    @Override
    public void showlist(ArrayList<Redeem> list) {
        // Every call replaces both the layout manager and the adapter, so the rows shown are
        // exactly the latest list passed in.
        recyclerViewLayoutManager = new LinearLayoutManager(this);
        recycler_view1.setLayoutManager(recyclerViewLayoutManager);
        recyclerView_Adapter = new RecyclerViewAdapter(this,list);
        recycler_view1.setAdapter(recyclerView_Adapter);
    }
    /**
     * Adapts a list of Redeem entries to rows inflated from custom_gifthistory. It keeps the list
     * reference it is given, so getItemCount follows that list's current size.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private final Context context;
        private final ArrayList<Redeem> redeemList;
        public RecyclerViewAdapter(Context context, ArrayList<Redeem> redeemList) {
            this.context = context;
            this.redeemList = redeemList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself; the parent is
            // still passed so the row's layout params are applied.
            View view = LayoutInflater.from(context).inflate(R.layout.custom_gifthistory, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerViewAdapter.ViewHolder holder, final int position) {
            // The point value is turned into text and every ".0" in it is removed, so a value
            // printed as "250.0" shows as "250".
            holder.txtPoint.setText(String.valueOf(redeemList.get(position).getPoint()).replace(".0",""));
            holder.txtDate.setText(redeemList.get(position).getDate());
            // An empty gift card name skips loading a remote image. In both branches the logo is
            // the placeholder and the error image, so a slow or failed load shows the logo.
            if(redeemList.get(position).getGift_card_name().length() == 0) {
                Picasso.with(RedeemHistory.this)
                        .load(String.valueOf(getResources().getDrawable(R.drawable.logo)))
                        .placeholder(getResources().getDrawable(R.drawable.logo))
                        .error(getResources().getDrawable(R.drawable.logo))
                        .into(holder.imgCardTypepaytm);
            } else {
                Picasso.with(RedeemHistory.this)
                        .load(redeemList.get(position).getGift_card_name())
                        .placeholder(getResources().getDrawable(R.drawable.logo))
                        .error(getResources().getDrawable(R.drawable.logo))
                        .into(holder.imgCardTypepaytm);
            }

            // Status "0" shows Requested, "1" shows Accepted, and any other string shows Rejected;
            // the status is expected to be non-null.
            if(redeemList.get(position).getStatus().equalsIgnoreCase("0")){
                holder.txtstatus.setText("Requested");
            } else if(redeemList.get(position).getStatus().equalsIgnoreCase("1")) {
                holder.txtstatus.setText("Accepted");
            } else {
                holder.txtstatus.setText("Rejected");
            }

            // Shows the email when one is set and falls back to the mobile number when the email
            // is empty.
            if(redeemList.get(position).getEmail().length() == 0) {
                holder.txtEmailOrMobileNo.setText(redeemList.get(position).getMobile());
            } else {
                holder.txtEmailOrMobileNo.setText(redeemList.get(position).getEmail());
            }
            // Card type 1 is labelled "$ " and every other type gets the rupee sign; for example
            // price 10 with type 0 reads "₹ 10".
            if(redeemList.get(position).getCard_type() == 1) {
                holder.txtprice.setText(String.valueOf("$ "+redeemList.get(position).getPrice()));
            }
            else {
                holder.txtprice.setText(String.valueOf("\u20B9 "+redeemList.get(position).getPrice()));
            }
            holder.layouthistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }


        @Override
        public int getItemCount() {
            return redeemList.size();
        }

        /**
         * Holds the row's views, looked up once when the row is created so that later binds reuse
         * them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView txtPoint,txtprice,txtDate,txtstatus,txtEmailOrMobileNo;
            ImageView imgCardTypepaytm;
            LinearLayout layouthistory;
            public ViewHolder(View itemView) {
                super(itemView);
                txtPoint = itemView.findViewById(R.id.txtpoint_history);
                txtprice = itemView.findViewById(R.id.txt_price);
                txtDate = itemView.findViewById(R.id.txtDate);
                txtstatus = itemView.findViewById(R.id.txtStatus_history);
                txtEmailOrMobileNo = itemView.findViewById(R.id.txtEmailOrMobileNo);
                imgCardTypepaytm = itemView.findViewById(R.id.img_type);
                layouthistory = itemView.findViewById(R.id.layout_history);
            }
        }
    }
}
