/*
 * Binds a list of Withdraw records to RecyclerView rows, showing each row's one-based position,
 * date, coin amount, and a status label with a matching icon. Rows are inflated from
 * layout_history, and ViewHolder looks up their views once. onBindViewHolder then fills those
 * views for each position. The list reference passed to the constructor is stored directly, so the
 * adapter shows whatever that list holds when the RecyclerView asks for rows.
 */
package com.lanrilin.spintowinlucky.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilin.spintowinlucky.R;
import com.lanrilin.spintowinlucky.model.Withdraw;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    private Context context;
    private List<Withdraw> item;
    public HistoryAdapter(List<Withdraw> item, Context context) {
        this.item = item;
        this.context = context;



    }

    @NonNull
    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout width and height from the XML are
        // not applied to the row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_history, null);


        return new HistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryAdapter.ViewHolder holder, int position) {
        // Any exception during binding is printed and leaves the row partly filled instead of
        // crashing. A null status throws in the StringBuilder constructor, and an empty one throws
        // in setCharAt.
        try {
            // Row numbers are one-based, so position 0 shows "1".
            holder.no.setText(String.valueOf(position+1));
            holder.date.setText(item.get(position).getDate());

            holder.coin.setText(item.get(position).getUserCoin()+" Coins");
            // Only the first character is upper-cased for display, so "pending" becomes "Pending"
            // and the rest stays as received.
            StringBuilder builder = new StringBuilder(item.get(position).getStatus());
            builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
            holder.txt_status.setText(builder.toString());
            // Status is compared in lower case: "paid" gets the done icon, "pending" the clock
            // icon, and any other value gets the close icon.
            if(item.get(position).getStatus().toLowerCase().equals("paid")){
                holder.img_status.setImageDrawable(context.getResources().getDrawable(R.drawable.done_icon));
            }else if(item.get(position).getStatus().toLowerCase().equals("pending")){
                holder.img_status.setImageDrawable(context.getResources().getDrawable(R.drawable.clock_icon));
            }else{
                holder.img_status.setImageDrawable(context.getResources().getDrawable(R.drawable.close_icon));

            }

        }catch (Exception e){
            e.printStackTrace();

        }
    }

    @Override
    public int getItemCount() {
        return item.size();
    }

    /**
     * Finds the row's views once per inflated row so binding does not repeat the lookups; note
     * that the date text goes into the view with id txt_name.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder  {

        TextView date,no,coin,txt_status;
        CircleImageView img_status;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            date = itemView.findViewById(R.id.txt_name);
            coin = itemView.findViewById(R.id.txt_coin);
            no = itemView.findViewById(R.id.txt_no);
            txt_status = itemView.findViewById(R.id.txt_status);
            img_status = itemView.findViewById(R.id.img_status);


        }

    }
}
