// Stand-in for the Firebase Kotlin entry point: the real firebase-common-ktx tree doesn't resolve
// here. Extension properties such as Firebase.dynamicLinks hang off this object.
package com.google.firebase.ktx

object Firebase
