/*
 * Reads and writes book data in Firebase Realtime Database. Books live under KharchaBooks/<kbId>
 * with their Members and settings, each user's memberships under Users/<uid>/JoinedKharchaBooks,
 * and invite codes under KharchaBooksJoiningLinks. Many methods act on the book whose id
 * SharedPrefData holds as selected. Results go back through the KharchBookInterface given to the
 * constructor, with a string tag on onSuccess naming which read finished. Creating a book is a
 * chain of completion callbacks: createKharchaBook, then saveJoiningLinkWithKbId, addMemberToKb
 * and userJoinWithKbId, and only that last step calls getFirebaseTaskResult.
 */
package com.dalronia.kharchabook.firebase;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.dalronia.kharchabook.models.Member;
import com.dalronia.kharchabook.models.UserJoinedKbs;
import com.dalronia.kharchabook.models.UserKBs;
import com.dalronia.kharchabook.utils.SharedPrefData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class FirebaseKharchabook {


    /**
     * Receives every result and failure. It is set once in the constructor and shared by all
     * methods.
     */
    KharchBookInterface kharchBookInterface;

    private FirebaseDatabase database;

    public FirebaseKharchabook(Context context,KharchBookInterface kharchBookInterface) {
        this.kharchBookInterface = kharchBookInterface;
        database = FirebaseDatabase.getInstance();
    }

    /**
     * Updates one field of the selected book with updateChildren, so the book's other fields are
     * left as they are. For colorID the value is parsed to an int first, and a non-numeric value
     * throws NumberFormatException before anything is written. Every other key is stored as the
     * given string.
     */
    public void editKharchaBook(String key, String value){
        DatabaseReference mRef = database.getReference().child("KharchaBooks").child(SharedPrefData.getInstance().getSELECTED_KB());
        mRef.keepSynced(true);

        HashMap<String, Object> updateUserData = new HashMap<>();
        if(key.equals("colorID")){
            updateUserData.put(key, Integer.parseInt(value));
        }
        else {
            updateUserData.put(key, value);
        }
        mRef.updateChildren(updateUserData);

    }
    /**
     * The first and third arguments are field names and the second and fourth their values, all
     * stored as strings. One updateChildren call writes both pairs together.
     */
    public void editKharchaBookCurrency(String currencyIndex, String currencyIndexValue, String currency, String currencyValue){
        DatabaseReference mRef = database.getReference().child("KharchaBooks").child(SharedPrefData.getInstance().getSELECTED_KB());
        mRef.keepSynced(true);

        HashMap<String, Object> updateUserData = new HashMap<>();
        updateUserData.put(currencyIndex, currencyIndexValue);
        updateUserData.put(currency, currencyValue);

        mRef.updateChildren(updateUserData);
    }
    /**
     * Works on the given book id, not the selected one, and sets only the member's role field.
     */
    public void editKharchaBookRole(String memberID, String kbID){
        DatabaseReference mRef = database.getReference().child("KharchaBooks").child(kbID).child("Members").child(memberID);
        mRef.keepSynced(true);

        HashMap<String, Object> updateUserData = new HashMap<>();
        updateUserData.put("role", "Admin");
        mRef.updateChildren(updateUserData);
    }

   /**
    * Removes the whole book node and then each listed member's JoinedKharchaBooks entry for it.
    * None of these removals is awaited.
    */
   public void deleteKharchabook(ArrayList<Member> memberArrayList){
        DatabaseReference mRef = database.getReference().child("KharchaBooks").child(SharedPrefData.getInstance().getSELECTED_KB());
        mRef.keepSynced(true);

        mRef.removeValue();
        deleteMembers(memberArrayList);
   }
   private void deleteMembers(ArrayList<Member> memberArrayList){

        for (int i=0;i<memberArrayList.size();i++){
            DatabaseReference mRef = database.getReference().child("Users").child(memberArrayList.get(i).getUserID()).child("JoinedKharchaBooks").child(SharedPrefData.getInstance().getSELECTED_KB());
            mRef.keepSynced(true);
            mRef.removeValue();
            // The callback fires when the loop reaches the last member, right after that member's
            // removal is queued, not when the writes complete.
            if(i == memberArrayList.size()-1)
                kharchBookInterface.getFirebaseTaskResult(null);
        }
   }

   /**
    * Removes the member from the selected book's Members, then removes the book from that member's
    * own joined list. That second step is what signals getFirebaseTaskResult(null).
    */
   public void deleteMemberFromKb(String memberId){
        DatabaseReference mRef = database.getReference().child("KharchaBooks").child(SharedPrefData.getInstance().getSELECTED_KB()).child("Members").child(memberId);
        mRef.keepSynced(true);
        mRef.removeValue();

        removeKbFromUserJoindKb(memberId);
    }

    public void leaveKharchabookForDeleteAccount(String kbId,String userId){
    }

   /**
    * For each book in the list that has more than one member, removes the signed-in user from
    * Members. If that user was the admin, it hands admin rights to the first member whose role is
    * Editor. A book whose list has one member or fewer is deleted whole instead.
    */
   public void processForClearAllUserData(ArrayList<UserKBs> userKbsArrayList){
       // All KharchaBooks + UserJoinedKhabooks
       if (userKbsArrayList.isEmpty()) kharchBookInterface.onSuccess("KbDataCleared",null);
       for (int i=0;i< userKbsArrayList.size();i++){
           UserKBs userKBs = userKbsArrayList.get(i);
           if(userKBs.getMembers().size()>1){
               // requireNonNull throws NullPointerException if no user is signed in.
               DatabaseReference mRef = database.getReference().child("KharchaBooks").child(userKBs.getKbId()).child("Members").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()));
               mRef.keepSynced(true);
               mRef.removeValue();

               if(FirebaseAuth.getInstance().getUid().equals(userKBs.getKbAdminId())){
                   //Assign Admin rights
                   for (int j=0;j<userKBs.getMembers().size();j++){
                       Member member = userKBs.getMembers().get(j);
                       // Only the first Editor found is promoted because of the break. For
                       // example, with members [Editor A, Editor B], only A becomes admin. If no
                       // member is an Editor, no admin is assigned.
                       if(member.getRole().equals("Editor")){
                           // Updates both the book's kbAdminId and that member's role, so the two
                           // stay in step.
                           editKharchaBookAdmin(member.getUserID(),userKBs.getKbId());
                           editKharchaBookRole(member.getUserID(),userKBs.getKbId());
                           break;
                       }
                   }
               }
           }
           else {
               // Only the book node is removed here, with no callback.
               deleteKharchabookForAccountDelete(userKBs.getKbId());
           }

           // Signals completion after the last book is handled. An empty list signals above.
           if(i == userKbsArrayList.size()-1){
               // Fires once the last book's writes are queued. None of those writes is awaited.
               kharchBookInterface.onSuccess("KbDataCleared",null);
           }

       }
   }
   private void editKharchaBookAdmin(String memberID, String kbID){
       DatabaseReference mRef = database.getReference().child("KharchaBooks").child(kbID);
       mRef.keepSynced(true);

       HashMap<String, Object> updateUserData = new HashMap<>();
       updateUserData.put("kbAdminId", memberID);
       mRef.updateChildren(updateUserData);
   }
   /**
    * Removes the user's entire Users node, including the joined list. The callback waits for the
    * delete to complete: success calls getFirebaseTaskResult(null) and failure calls onFailure.
    */
   public void removeUserFromDB(String userId){
       //But not account
       DatabaseReference mRef = database.getReference().child("Users").child(userId);
       mRef.keepSynced(true);

       mRef.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
           @Override
           public void onComplete(@NonNull Task<Void> task) {
               if (task.isSuccessful()) kharchBookInterface.getFirebaseTaskResult(null);
               else kharchBookInterface.onFailure("Failed");
           }
       });
   }
    public void removeKbFromUserJoindKb(String memberId){
        // Uses the selected book id, so it must still be set when this runs.
        DatabaseReference mRef = database.getReference().child("Users").child(memberId).child("JoinedKharchaBooks").child(SharedPrefData.getInstance().getSELECTED_KB());
        mRef.keepSynced(true);
        mRef.removeValue();

        // Signals right after queuing the removal, without waiting for it to finish.
        kharchBookInterface.getFirebaseTaskResult(null);
    }
    public void deleteKharchabookForAccountDelete(String kbId){
        DatabaseReference mRef = database.getReference().child("KharchaBooks").child(kbId);
        mRef.keepSynced(true);
        mRef.removeValue();
    }

   public void createKharchaBook(UserKBs userKBs,String linkId){
        // push() makes a new unique key on the client. It is stored into userKBs before setValue,
        // so the saved book carries its own id.
        DatabaseReference mRef = database.getReference().child("KharchaBooks").push();
        userKBs.setKbId(mRef.getKey());
        mRef.keepSynced(true);

        mRef.setValue(userKBs).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if(task.isSuccessful()) {
                    // Only after the book is saved does it become the selected book and the chain
                    // move on to storing the link.
                    SharedPrefData.getInstance().setSELECTED_KB(userKBs.getKbId());
                   saveJoiningLinkWithKbId(linkId,mRef.getKey());
                }
                else {
                    kharchBookInterface.onFailure("Failed");
                }
            }
        });
   }

   /**
    * Maps the link's short id to the book id. On success it adds the signed-in user as an Admin
    * member, stamped with the current time in milliseconds.
    */
   public void saveJoiningLinkWithKbId(String shortId,String kbId){
        DatabaseReference mRef = database.getReference().child("KharchaBooksJoiningLinks").child(shortId);
        mRef.keepSynced(true);

        HashMap<String,String> map = new HashMap<>();
        map.put("kharchaBookID",kbId);

        mRef.setValue(map).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if(task.isSuccessful()){

                    Member member = new Member();
                    member.setRole("Admin");
                    member.setJoiningTime(System.currentTimeMillis());
                    member.setUserID(FirebaseAuth.getInstance().getUid());

                    addMemberToKb(member,kbId);
                }
                else{
                    kharchBookInterface.onFailure("Failed");
                }
            }
        });
    }

    public void getKbIdFromJoiningLinkId(String shortId){
        DatabaseReference mRef = database.getReference().child("KharchaBooksJoiningLinks").child(shortId);
        mRef.keepSynced(true);

        mRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A short id with no stored link is reported as onFailure("Failed"), the same as a
                // cancelled read.
                if(snapshot.exists()){
                    kharchBookInterface.onSuccess("JoiningKbFetched",snapshot);
                }
                else {
                    kharchBookInterface.onFailure("Failed");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                kharchBookInterface.onFailure("Failed");
            }
        });
    }

   /**
    * Records the membership under the signed-in user, keyed by the book id. This is the last step
    * of the creation chain, and only it passes the completed task to getFirebaseTaskResult.
    */
   public void userJoinWithKbId(String kbId){
        DatabaseReference mRef = database.getReference().child("Users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid())).child("JoinedKharchaBooks").child(kbId);
        mRef.keepSynced(true);

       HashMap<String, String> updateUserData = new HashMap<>();
       updateUserData.put("kharchaBookID",kbId);

       mRef.setValue(updateUserData).addOnCompleteListener(new OnCompleteListener<Void>() {
           @Override
           public void onComplete(@NonNull Task<Void> task) {
               if(task.isSuccessful()){
                   kharchBookInterface.getFirebaseTaskResult(task);
               }
               else{
                   kharchBookInterface.onFailure("Failed");
               }
           }
       });
   }

   public void addMemberToKb(Member newMember, String kbId){
        // Members are keyed by user id, so adding the same user again overwrites that entry
        // instead of adding a second one.
        DatabaseReference mRef = database.getReference().child("KharchaBooks").child(kbId).child("Members").child(newMember.getUserID());
        mRef.keepSynced(true);

        mRef.setValue(newMember).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if(task.isSuccessful()){
                    userJoinWithKbId(kbId);
                }
                else{
                    kharchBookInterface.onFailure("Failed");
                }
            }
        });
   }

   /**
    * Reads the given user's UserProfile once. A missing profile or a cancelled read calls
    * onFailure("Failed").
    */
   public void getMemberOfKb(String memberId){
        DatabaseReference mRef = database.getReference().child("Users").child(memberId).child("UserProfile");
        mRef.keepSynced(true);

        mRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()){
                    kharchBookInterface.onSuccess("MemberFetched",snapshot);
                }
                else {
                    kharchBookInterface.onFailure("Failed");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                kharchBookInterface.onFailure("Failed");
            }
        });
   }

   public void getUserJoinedKBs(String userId){
        try{
            DatabaseReference mRef = database.getReference().child("Users").child(userId).child("JoinedKharchaBooks");
            mRef.keepSynced(true);

            mRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Having no joined books is reported as onFailure("JoinedKbsFailed"), while a
                    // cancelled read passes on the database error message.
                    if(snapshot.exists()){
                        kharchBookInterface.onSuccess("KBsIds",snapshot);
                    }
                    else {
                        kharchBookInterface.onFailure("JoinedKbsFailed");
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    kharchBookInterface.onFailure(databaseError.getMessage());
                }
            });
        }
       catch (NullPointerException e){
           // Only a NullPointerException thrown while setting up the read is caught. It is logged,
           // and no callback is made.
           Log.e("getUserJoinedKBs",e.getMessage());
        }

    }
    public void getUserKbFromDb(ArrayList<UserJoinedKbs> userJoinedKbsArrayList){
        // The list must not be empty: get(0) throws IndexOutOfBoundsException otherwise. The first
        // entry's book is the one read.
        DatabaseReference mRef = database.getReference().child("KharchaBooks").child(userJoinedKbsArrayList.get(0).getKharchaBookID());
        userJoinedKbsArrayList.remove(userJoinedKbsArrayList.remove(0));
        mRef.keepSynced(true);
        mRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // There is no exists check here, so a missing book still arrives through
                // onSuccess("KBsData") with an empty snapshot.
                kharchBookInterface.onSuccess("KBsData",snapshot);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                kharchBookInterface.onFailure(databaseError.getMessage());
            }
        });
    }

    /**
     * getFirebaseTaskResult may receive null, as several delete paths pass it without a task.
     */
    public interface KharchBookInterface{
        public void getFirebaseTaskResult(Task<Void> task);
        public void onSuccess(String tag,DataSnapshot snapshot);
        public void onFailure(String error);
    }
}
