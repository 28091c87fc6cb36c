package com.google.firebase.database;

import androidx.annotation.NonNull;

/** Stand-in for the Realtime Database value listener (see FirebaseDatabase); called on the main thread. */
public interface ValueEventListener {

    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
