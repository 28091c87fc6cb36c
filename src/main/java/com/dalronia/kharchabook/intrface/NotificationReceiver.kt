/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.dalronia.kharchabook.intrface

interface NotificationReceiver
