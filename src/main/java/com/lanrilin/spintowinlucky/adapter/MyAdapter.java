/*
 * Binds a list of User records to rows from item_layout, showing the one-based position, the
 * user's full name with each word capitalised, and the coin count. The name is rebuilt on every
 * bind in onBindViewHolder, while ViewHolder finds the three text views once per row.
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
import com.lanrilin.spintowinlucky.model.User;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private Context context;
    private List<User> item;

    public MyAdapter(List<User> item, Context context) {
        this.item = item;
        this.context = context;



    }

    @NonNull
    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout, null);

        return new MyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyAdapter.ViewHolder holder, int position) {
        holder.no.setText(String.valueOf(position+1));

        // First and last name are joined with a space, then split on single spaces so each word
        // can be capitalised. For example, "mary" and "ann lee" become "Mary Ann Lee " with a
        // trailing space, and a null part appears as "Null".
        String fname = item.get(position).getFirstName();
        String lname = " "+item.get(position).getLastName();
        String str = fname+lname;
        String[] words=str.split(" ");//splits the string on spaces
        StringBuilder capitalizeWord= new StringBuilder();
        for(String w:words){
            // Consecutive or leading spaces give empty pieces from split; skipping them keeps
            // substring(0,1) from running on an empty word.
            if(w.isEmpty()){
                continue;
            }
            String first=w.substring(0,1);
            String afterfirst=w.substring(1);
            // Only the first letter is upper-cased and the rest keeps its case, so "mcDonald"
            // becomes "McDonald".
            capitalizeWord.append(first.toUpperCase()).append(afterfirst).append(" ");
        }

        holder.userName.setText(capitalizeWord.toString());


        // The coin value is shown exactly as received with " Coins" appended, for example "250
        // Coins".
        holder.coin.setText(item.get(position).getUserCoin()+" Coins");


    }

    @Override
    public int getItemCount() {
        return item.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder  {

        TextView userName,no,coin;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            userName = itemView.findViewById(R.id.txt_name);
            coin = itemView.findViewById(R.id.txt_coin);
            no = itemView.findViewById(R.id.txt_no);


        }

    }

}
