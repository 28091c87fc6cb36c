/*
 * Reads and writes profile nodes in the Realtime Database and reports outcomes through an optional
 * callback. getUserProfile reads any user's node once by the given id. The write methods always
 * use the current FirebaseAuth uid. uploadUserProfile replaces the node whole. editProfile,
 * enableDisableNotification and updateFcm each build a small map and go through updateProfile,
 * which changes only those keys and reports nothing back.
 */
package com.dalronia.kharchabook.firebase;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalronia.kharchabook.models.UserProfile;

import java.util.HashMap;

/**
 * Wraps Realtime Database reads and writes for the user's own profile under
 * Users/<uid>/UserProfile. Results come back through UserProfileFetchedInterface with a message
 * naming the outcome.
 */
public class FirebaseNetwork {

    /**
     * Null when the one-argument constructor is used. getUserProfile and uploadUserProfile call
     * it; the update methods never do.
     */
    UserProfileFetchedInterface userProfileFetchedInterface;

    private FirebaseDatabase database;

    /**
     * The context is not kept. FirebaseDatabase.getInstance gives the default app's database.
     */
    public FirebaseNetwork(Context context) {
        database = FirebaseDatabase.getInstance();
    }

    public FirebaseNetwork(Context context, UserProfileFetchedInterface userProfileFetchedInterface) {
        this.userProfileFetchedInterface = userProfileFetchedInterface;
        database = FirebaseDatabase.getInstance();
    }

    /**
     * A found profile is handed to profileData before onSuccess reports "UserprofileFetched".
     */
    public void getUserProfile(String userId){
        // The path is built from the given id, so this can read another user's profile, unlike the
        // write methods.
        DatabaseReference mRef = database.getReference().child("Users").child(userId).child("UserProfile");
        // Keeps a local copy of this node synced, so the one-time read can be answered from the
        // cache.
        mRef.keepSynced(true);

        // Reads once and then detaches, so later changes to the profile don't call back again.
        mRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()){
                    // profileData comes first, so a caller reacting to the success message already
                    // has the profile.
                    userProfileFetchedInterface.profileData(snapshot.getValue(UserProfile.class));
                    userProfileFetchedInterface.onSuccess(true, "UserprofileFetched");
                }
                else {
                    // A node that does not exist is reported as a failure with its own message,
                    // separate from a cancelled read.
                    userProfileFetchedInterface.onSuccess(false, "UserprofileFailed");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                userProfileFetchedInterface.onSuccess(false, error.getMessage());
            }
        });
    }

    public void uploadUserProfile(UserProfile userProfile){
        // Needs a signed-in user, because the path uses the current FirebaseAuth uid.
        DatabaseReference mRef = database.getReference().child("Users").child(FirebaseAuth.getInstance().getUid()).child("UserProfile");
        mRef.keepSynced(true);

        // setValue replaces the whole node, so fields absent from userProfile are removed. The
        // listener runs once the write succeeds or fails.
        mRef.setValue(userProfile).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if(task.isSuccessful()){
                    userProfileFetchedInterface.onSuccess(true, "UserProfileCreated");
                }
                else {
                    userProfileFetchedInterface.onSuccess(false, "UserProfileCreatedFailed");
                }
            }
        });
    }

    public void editProfile(String key, String value){
        HashMap<String, Object> updateUserData = new HashMap<>();
        // userProfileNo is stored as a number and every other key as a string.
        if(key.equals("userProfileNo")){
            // Integer.parseInt throws NumberFormatException for a non-numeric value such as "3a"
            // before anything is written. A value of "3" is stored as the number 3.
            updateUserData.put(key, Integer.parseInt(value));
        }
        else {
            updateUserData.put(key, value);
        }
        updateProfile(updateUserData);
    }

    public void enableDisableNotification(boolean isNotificationEnable){
        HashMap<String, Object> updateUserData = new HashMap<>();
        updateUserData.put("notificationEnable", isNotificationEnable);
        updateProfile(updateUserData);
    }

    /**
     * Stores this device's messaging token in the profile as fcmToken, where members' push
     * requests read it from.
     */
    public void updateFcm(){
        // The token is fetched asynchronously. A failed fetch writes nothing and reports nothing.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if(task.isSuccessful()){
                    HashMap<String, Object> updateUserData = new HashMap<>();
                    updateUserData.put("fcmToken", task.getResult());
                    updateProfile(updateUserData);
                }
            }
        });
    }

    private void updateProfile(HashMap<String, Object> updateUserData){
        DatabaseReference mRef = database.getReference().child("Users").child(FirebaseAuth.getInstance().getUid()).child("UserProfile");
        mRef.keepSynced(true);
        // updateChildren merges, so only the keys in the map change and the other profile fields
        // stay. No listener is attached, so callers learn no outcome.
        mRef.updateChildren(updateUserData);
    }

    /**
     * Messages passed to onSuccess are "UserprofileFetched", "UserprofileFailed",
     * "UserProfileCreated" and "UserProfileCreatedFailed"; a cancelled read passes the database
     * message. profileData is optional for callers that only need the outcome.
     */
    public interface UserProfileFetchedInterface{
        public void onSuccess(boolean isSuccess, String message);
        public default void profileData(UserProfile userProfile){
        }
    }
}
