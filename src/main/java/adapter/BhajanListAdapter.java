/*
 * Shows a list of CategoryList songs in a RecyclerView and filters it by title. Each row displays
 * the song's idNo followed by ". " and its title. The first filter run stores the list it started
 * from in orig, and every later query searches that stored list instead of the previous results.
 * publishResults replaces songList with the matches, passes them to a Fragment_Bhajan_recyc
 * instance and redraws the list.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.TextView;

import com.solrovan.christiabhajan.R;

import fragments.Fragment_Bhajan_recyc;

import java.util.ArrayList;
import java.util.List;

import model.CategoryList;

public class BhajanListAdapter extends RecyclerView.Adapter<BhajanListAdapter.ContactViewHolder> implements View.OnClickListener, Filterable {

        private List<CategoryList> songList;
    /**
     * Full list saved on the first filter run and never reassigned afterwards, so a shorter query
     * can bring back songs an earlier query removed.
     */
    private List<CategoryList> orig;
    Fragment_Bhajan_recyc bhajanFragment = new Fragment_Bhajan_recyc();
    Context conext;


    public BhajanListAdapter(List<CategoryList> songs,Context con) {
        this.songList=songs;
        conext=con;

    }

    @Override
    public   int getItemCount() {
        return songList.size();
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder contactViewHolder, int i) {
        final int finalI = i+1;

        CategoryList ci = songList.get(i);

        // An idNo of 7 becomes the text "7. ", shown in front of the title.
        contactViewHolder.txtId.setText(songList.get(i).idNo + ". ");

            contactViewHolder.txtEvent.setText(ci.title);



    }

    @Override
    public android.widget.Filter getFilter() {
        return new android.widget.Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults oReturn = new FilterResults();
                final List<CategoryList> results = new ArrayList<CategoryList>();
                if (orig == null)
                    orig = songList;
                // With a null constraint, values stays null and publishResults sets songList to
                // null, so getItemCount then throws.
                if (constraint != null) {
                    if (orig!= null & orig.size() > 0) {
                        for (final CategoryList g : orig) {
                            // Both sides are lowercased, so the query "yesu" matches the title
                            // "Prabhu Yesu".
                            if (g.title.toLowerCase().contains(constraint.toString().toLowerCase()))
                                results.add(g);
                        }
                    }
                    // An empty query matches every title, because any string contains "", so
                    // clearing the search restores the full list.
                    oReturn.values = results;
                }
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                songList = (ArrayList<CategoryList>) results.values;
                // Passes the same filtered list to the fragment field so it sees what is on
                // screen.
                bhajanFragment.filteredSongs= (List<CategoryList>) results.values;
                notifyDataSetChanged();
            }
        };
    }



    @Override
    public   ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_layout_rec, viewGroup, false);
        return new ContactViewHolder(itemView);
    }


    @Override
    public void onClick(View v) {
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder
    {
        protected TextView txtId;
        TextView txtEvent;

        public ContactViewHolder(View v)
        {
            super(v);
            // The two TextViews are looked up once per holder, so binding a row only sets their
            // text.
            txtId= (TextView)itemView.findViewById(R.id.textViewDay);
            txtEvent= (TextView)itemView.findViewById(R.id.txt_event);
        }


    }



}
