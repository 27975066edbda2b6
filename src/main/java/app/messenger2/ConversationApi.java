/*
 * Retrofit interface for the conversation endpoints, with paths relative to the service's base
 * URL. Each method takes a Continuation last and returns Object, the JVM form of a Kotlin suspend
 * function, so callers must invoke them from a coroutine. The response types are the JSON models
 * named in each signature.
 */
package app.messenger2;

import kotlin.coroutines.Continuation;

import com.renmetix.androidcore.engine.messenger.json.ConversationMembersBody;
import com.renmetix.androidcore.engine.messenger.json.ConversationProfilesRequestBody;
import com.renmetix.androidcore.engine.messenger.json.ConversationProperties;
import com.renmetix.androidcore.engine.messenger.json.ConversationPropertiesBody;
import com.renmetix.androidcore.engine.messenger.json.ConversationResponse;
import com.renmetix.androidcore.engine.messenger.json.ConversationUpdateResponse;
import com.renmetix.androidcore.engine.messenger.json.ConversationsResponse;
import com.renmetix.androidcore.engine.messenger.json.MessagesResponse;
import com.renmetix.androidcore.engine.messenger.json.NewMessageBody;
import com.renmetix.androidcore.engine.messenger.json.NewMessageResponse;
import com.renmetix.androidcore.engine.profiles.json.ProfilesResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ConversationApi {

    /**
     * sinceDate is a nullable Long. Retrofit leaves a null query parameter out of the URL, so
     * passing null requests no lower date bound.
     */
    @GET("conversations")
    Object getConversations(
            @Query("sinceDate") Long sinceDate,
            Continuation<? super ConversationsResponse> $completion
            );

    /**
     * Creates a conversation from the given properties, and the created conversation is returned
     * in the response.
     */
    @POST("conversations")
    Object createConversation(
            @retrofit2.http.Body
            ConversationPropertiesBody body,
            Continuation<? super ConversationResponse> $completion
            );

    /**
     * conversationId is inserted into the URL path. The body is a bare ConversationProperties
     * rather than the body wrapper used for creation.
     */
    @PUT("conversations/{conversationId}")
    Object updateConversation(
            @Path("conversationId")
            String conversationId,
            @retrofit2.http.Body
            ConversationProperties body,
            Continuation<? super ConversationUpdateResponse> $completion
            );

    /**
     * Member changes are POSTed, and the response body is delivered as a raw String rather than a
     * parsed model.
     */
    @POST("conversations/{conversationId}/members")
    Object updateMembers(
            @Path("conversationId")
            String conversationId,
            @retrofit2.http.Body
            ConversationMembersBody body,
            Continuation<? super String> $completion
            );

    /**
     * since and before are nullable, so either bound can be omitted. max is a primitive int and is
     * therefore always sent.
     */
    @GET("conversations/{conversationId}/messages")
    Object getMessages(
            @Path("conversationId")
            String conversationId,
            @Query("since")
            Long since,
            @Query("before")
            Long before,
            @Query("max")
            int max,
            Continuation<? super MessagesResponse> $completion
            );

    /**
     * The path ends in the singular "message", unlike the plural segment used by getMessages.
     */
    @POST("conversations/{conversationId}/message")
    Object postMessage(
            @Path("conversationId")
            String conversationId,
            @retrofit2.http.Body
            NewMessageBody body,
            Continuation<? super NewMessageResponse> $completion
            );

    /**
     * Uses POST so the profile request can travel in a body rather than in query parameters.
     */
    @POST("conversations/profiles")
    Object getConversationProfiles(
            @retrofit2.http.Body
            ConversationProfilesRequestBody body,
            Continuation<? super ProfilesResponse> $completion
            );
}
