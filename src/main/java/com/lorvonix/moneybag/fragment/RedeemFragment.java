/*
 * Shows a list of redeemable gift cards and checks the stored profile and balance before each
 * redemption. onCreateView binds the views and creates a Redeem_impl with this fragment as its
 * RedeemView, then asks it for the cards. The impl reports back through showprogressdialog,
 * hideprogressdialog and showlist. showlist installs a new RecyclerViewAdapter whose rows show
 * points, price and image. Tapping a row reads Application.preferences and either shows one of
 * three message dialogs or starts RedeemLoginActivity with the card's details, while the history
 * button opens RedeemHistory.
 */
package com.lorvonix.moneybag.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvonix.moneybag.Api_Implementation.Redeem_impl;
import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.Interface.RedeemView;
import com.lorvonix.moneybag.Model.Redeem;
import com.lorvonix.moneybag.R;
import com.lorvonix.moneybag.activity.ProfileActivity;
import com.lorvonix.moneybag.activity.RedeemHistory;
import com.lorvonix.moneybag.activity.RedeemLoginActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RedeemFragment extends Fragment implements RedeemView {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view1;
    @BindView(R.id.bt_history)
    Button bt_history;
Unbinder unbinder;
    /**
     * Created on each onCreateView with this fragment as the callback view, so each new view
     * hierarchy starts its own gift card request.
     */
    Redeem_impl impl;
    /**
     * Set by showprogressdialog and reset to null by hideprogressdialog, so it is non-null only
     * while a dialog may be on screen.
     */
    ProgressDialog pd;
    RecyclerView.Adapter recyclerView_Adapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    private static final String TAG = "RedeemFragment";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.redemfragment, container, false);
        // Binding comes before impl is created, so recycler_view1 and bt_history are already set
        // if any callback from impl reaches showlist.
        unbinder = ButterKnife.bind(this, view);
        impl = new Redeem_impl(getActivity(),this);
        impl.giftcard();
        return view;
    }


    /**
     * Runs through the click listener that the binding class attaches to bt_history.
     */
    @OnClick(R.id.  bt_history)
    public void onclick(){
        startActivity(new Intent(getActivity(),RedeemHistory.class));
    }

    @Override
    public void showprogressdialog() {
        // A new dialog is built on every call and stored in pd, which hideprogressdialog later
        // dismisses.
        pd = new ProgressDialog(getActivity());
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        // Neither the back press nor an outside touch cancels it, so it stays until
        // hideprogressdialog dismisses it.
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    @Override
    public void hideprogressdialog() {
        try {
            // The null and isShowing checks make this a no-op when no dialog was shown or it is
            // already gone.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();

            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            // Do nothing.
        } finally {
            // Clearing pd in finally drops the reference even when dismiss throws.
            pd = null;
        }

    }

    @Override
    public void displaymsg(String msg) {

    }

    @Override
    public void showlist(ArrayList<Redeem> list) {
        // Each call replaces both the layout manager and the adapter, so the new list fully
        // replaces any rows shown before.
        recyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view1.setLayoutManager(recyclerViewLayoutManager);
        // The adapter keeps the list reference it is given and reads from it whenever rows are
        // bound.
        recyclerView_Adapter = new RecyclerViewAdapter(getActivity(),list);
        recycler_view1.setAdapter(recyclerView_Adapter);

    }

    /**
     * Binds one custom_gift_card row per Redeem and routes taps on a row to the profile and
     * balance checks.
     */
    private class RecyclerViewAdapter extends  RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private final ArrayList<Redeem> redeemList;
        private final Context context;

        public RecyclerViewAdapter(Context context, ArrayList<Redeem> redeemList) {
            this.context = context;
            this.redeemList = redeemList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.custom_gift_card, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {

            // getColor is passed as a resource id for the row background.
            viewHolder.cardview1.setBackgroundResource(redeemList.get(i).getColor());
            // The point value is turned into text and each ".0" is removed, e.g. a value printed
            // as "500.0" shows as "500".
            viewHolder.txtPoint.setText(String.valueOf(redeemList.get(i).getPoint()).replace(".0",""));
            // An empty image string falls back to the app logo; a non-empty one is loaded by URL
            // with the logo as placeholder and error image.
            if (redeemList.get(i).getImage().length() == 0) {
                Picasso.with(getActivity())
                        .load(String.valueOf(getResources().getDrawable(R.drawable.logo)))
                        .placeholder(getResources().getDrawable(R.drawable.logo))
                        .error(getResources().getDrawable(R.drawable.logo))
                        .into(viewHolder.imgCardTypepaytm);
            }else {

                Picasso.with(getActivity()).load(redeemList.get(i).getImage())
                        .placeholder(getResources().getDrawable(R.drawable.logo))
                        .error(getResources().getDrawable(R.drawable.logo))
                        .into(viewHolder.imgCardTypepaytm);
            }

            // card_type 1 prefixes the price with "$ " and any other value uses the rupee sign
            // U+20B9, e.g. price 10 with type 1 shows "$ 10". Both branches make the image
            // visible.
            if(redeemList.get(i).getCard_type()==1)
            {
                viewHolder.imgCardTypepaytm.setVisibility(View.VISIBLE);
                viewHolder.txtRupees.setText(String.valueOf("$ "+redeemList.get(i).getPrice()));

            }else
            {
                viewHolder.imgCardTypepaytm.setVisibility(View.VISIBLE);

                viewHolder.txtRupees.setText(String.valueOf("\u20B9 "+redeemList.get(i).getPrice()));

            }

            // i is final so the listener can capture it; it is the position at bind time, and
            // redeemList.get(i) is read again at click time.
            viewHolder.cardview1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A profileupdate value of 0 blocks redemption and offers a path to
                    // ProfileActivity; any other value moves on to the balance check.
                    if (Application.preferences.getprofileupdate() == 0) {
                        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.layout_dialog);

                        TextView textView = dialog.findViewById(R.id.taxtMessage);
                        textView.setText("please update your profile");

                        dialog.show();

                        TextView txtOk = dialog.findViewById(R.id.txtOk);
                        txtOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {

                        // The stored balance string is parsed as an int and compared with the
                        // card's points, e.g. "1200" passes for 1000 points and fails for 1500. A
                        // string that is not a plain integer makes parseInt throw
                        // NumberFormatException.
                        if (Integer.parseInt(Application.preferences.getNet_equilibre()) >= redeemList.get(i).getPoint()) {
                            // Even with enough balance, redemption needs app_install_verify or
                            // isAddLeft to equal 1; only when both differ from 1 is the task
                            // message shown instead.
                            if (Application.preferences.getapp_install_verify() != 1 && Application.preferences.getisAddLeft() != 1) {
                                final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.layout_dialog);

                                TextView textView = dialog.findViewById(R.id.taxtMessage);
                                textView.setText("Fist Complete Instant Coin task");

                                dialog.show();

                                TextView txtOk = dialog.findViewById(R.id.txtOk);
                                txtOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                // RedeemLoginActivity receives the card's image, point, card type,
                                // tag id and price under these extra keys, and it must read them
                                // with the same names.
                                Intent intent = new Intent(getActivity(), RedeemLoginActivity.class);
                                intent.putExtra("Image", redeemList.get(i).getImage());
                                intent.putExtra("point", redeemList.get(i).getPoint());
                                intent.putExtra("Cardtype", redeemList.get(i).getCard_type());
                                intent.putExtra("Giftcard_id", redeemList.get(i).getTagid());
                                intent.putExtra("Price", redeemList.get(i).getPrice());
                                startActivity(intent);
                            }
                        } else {
                            // Reached when the parsed balance is below the card's points.
                            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.layout_dialog);

                            TextView textView = dialog.findViewById(R.id.taxtMessage);
                            textView.setText("You donot have enough balance");

                            dialog.show();

                            TextView txtOk = dialog.findViewById(R.id.txtOk);
                            txtOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();


                                }
                            });


                        }
                    }

                }
            });

        }



        @Override
        public int getItemCount() {
            // The row count follows the held list's size at the moment RecyclerView asks.
            return redeemList.size();
        }


        /**
         * Holds the row views looked up once per inflated row, so binding a row does not repeat
         * findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView txtPoint, txtRupees;
            ImageView imgCardTypepaytm;
            public LinearLayout cardview1;
            LinearLayout layoutImage;


            public ViewHolder(View view) {
                super(view);

                txtPoint = view.findViewById(R.id.txtPoint);
                txtRupees = view.findViewById(R.id.txtRupees);
                imgCardTypepaytm = view.findViewById(R.id.imgCardTypepaytm);
                cardview1 = view.findViewById(R.id.cardview1);

            }

        }

    }

}
