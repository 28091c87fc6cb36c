/*
 * Adds, edits, deletes and watches a book's transactions under KharchaBooks/<kbId>/Transaction in
 * Firebase Realtime Database, reporting through the KharchBookInterface given to the constructor.
 * getTransaction attaches a lasting listener and keeps it and its reference in fields, which
 * removeTransactionListener uses to detach it. Calling getTransaction a second time replaces those
 * fields, so the earlier listener can no longer be removed through this object.
 */
package com.dalronia.kharchabook.firebase;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.dalronia.kharchabook.models.Transaction;
import com.dalronia.kharchabook.utils.SharedPrefData;

import java.util.Objects;

public class FirebaseKharchabookTransaction {


    KharchBookInterface kharchBookInterface;

    private FirebaseDatabase database;

    /**
     * Set together by getTransaction and null until it runs.
     */
    private DatabaseReference transactionRef;
    private ValueEventListener transactionListener;

    public FirebaseKharchabookTransaction(Context context, KharchBookInterface kharchBookInterface) {
        this.kharchBookInterface = kharchBookInterface;
        database = FirebaseDatabase.getInstance();
    }

   /**
    * Deletes from the selected book, with no callback.
    */
   public void deleteTransaction(String tranID){
        DatabaseReference mRef = database.getReference().child("KharchaBooks").child(SharedPrefData.getInstance().getSELECTED_KB()).child("Transaction").child(tranID);
        mRef.keepSynced(true);

        mRef.removeValue();
   }

   public void addTransaction(Transaction transaction, String kbID){
        // The pushed key is stored in the transaction before the write, so the saved record
        // carries its own key. editTransaction relies on that key to find the record.
        DatabaseReference mRef = database.getReference().child("KharchaBooks").child(kbID).child("Transaction").push();
        transaction.setTransactionKey(Objects.requireNonNull(mRef.getKey()));
        mRef.keepSynced(true);

        mRef.setValue(transaction).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if(task.isSuccessful()) {
                    kharchBookInterface.getFirebaseTaskResult(task);
                }
                else {
                    kharchBookInterface.onFailure("Failed");
                }
            }
        });
   }

    public void editTransaction(Transaction transaction){
        // The path uses the transaction's existing key, so the next line writes the same key back.
        // setValue then replaces the whole record.
        DatabaseReference mRef = database.getReference().child("KharchaBooks").child(SharedPrefData.getInstance().getSELECTED_KB()).child("Transaction").child(transaction.getTransactionKey());
        transaction.setTransactionKey(Objects.requireNonNull(mRef.getKey()));
        mRef.keepSynced(true);

        mRef.setValue(transaction).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
            }
        });
    }

   public void getTransaction(String kbID){
        DatabaseReference mRef = database.getReference().child("KharchaBooks").child(kbID).child("Transaction");
        mRef.keepSynced(true);

        // This listener stays attached and calls back on every later change to the node, not just
        // once, until removeTransactionListener.
        transactionRef = mRef;
        transactionListener = mRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // An empty node, with no transactions yet or after the last one is deleted, is
                // reported as onFailure("transaction_fetched_failed").
                if(snapshot.exists()) {
                    kharchBookInterface.onSuccess("transaction_fetched",snapshot);
                }
                else {
                    kharchBookInterface.onFailure("transaction_fetched_failed");
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                kharchBookInterface.onFailure("transaction_fetched_failed");
            }
        });
   }

   public void removeTransactionListener(){
        // The null check makes a call before any getTransaction a no-op.
        if (transactionListener != null) transactionRef.removeEventListener(transactionListener);
   }


    public interface KharchBookInterface{
        public void getFirebaseTaskResult(Task<Void> task);
        public void onSuccess(String tag,DataSnapshot snapshot);
        public void onFailure(String error);
    }
}
