/*
 * Holds a reply made of a required boolean success flag and an optional FlightPathPayload, and
 * converts it to and from the protobuf wire format. Whether each field is present is kept in
 * bitField0_: bit 1 for success and bit 2 for payload. hasX, writeTo, getSerializedSize, equals
 * and hashCode all read those bits. Values are assembled in the nested Builder, whose buildPartial
 * copies only the set fields into a new message, and build also rejects an incomplete result. The
 * static PARSER serves every parseFrom overload by filling a Builder from a CodedInputStream and
 * returning its buildPartial result.
 */
package com.dorvenia.planefinder.proto.pfFlightPath;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.Descriptors;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code com.dorvenia.planefinder.proto.pfFlightPath.ResponseObject}
 */
public final class ResponseObject extends
	GeneratedMessage implements
	ResponseObjectOrBuilder {
private static final long serialVersionUID = 0L;
	// Use ResponseObject.newBuilder() to construct.
	private ResponseObject(GeneratedMessage.Builder<?> builder) {
		super(builder);
	}
	/**
	 * Called only to create DEFAULT_INSTANCE. It sets no presence bits, so the default message has
	 * neither field and hasSuccess returns false on it.
	 */
	private ResponseObject() {
		success_ = false;
	}
	
	public static final Descriptors.Descriptor getDescriptor() {
		return com.dorvenia.planefinder.proto.pfFlightPath.PfFlightPathProto.internal_static_pfFlightPath_ResponseObject_descriptor;
	}
	
	@Override
	@SuppressWarnings({"rawtypes"})
	public GeneratedMessage.FieldAccessorTable
		internalGetFieldAccessorTable() {
		// Fetches the shared accessor table and binds its reflective accessors to this class and
		// Builder before returning it, so getting and setting by field descriptor works.
		GeneratedMessage.FieldAccessorTable accessor = com.dorvenia.planefinder.proto.pfFlightPath.PfFlightPathProto.internal_static_pfFlightPath_ResponseObject_fieldAccessorTable;
		accessor.ensureFieldAccessorsInitialized(ResponseObject.class, Builder.class);
		return accessor;
	}
	
	/**
	 * Presence bits: 1 means success was set and 2 means payload was set. A field whose bit is
	 * clear counts as absent whatever its value field holds.
	 */
	private int bitField0_;
	public static final int SUCCESS_FIELD_NUMBER = 1;
	private boolean success_ = false;
	/**
	 * <code>required bool success = 1;</code>
	 * @return Whether the success field is set.
	 */
	@Override
	public boolean hasSuccess() {
		return ((bitField0_ & 1) != 0);
}
	/**
	 * <code>required bool success = 1;</code>
	 * @return The success.
	 */
	@Override
	public boolean getSuccess() {
		return success_;
	}
	public static final int PAYLOAD_FIELD_NUMBER = 2;
	private com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload payload_;
	/**
	 * @return Whether the payload field is set.
	 */
	@Override
	public boolean hasPayload() {
		return ((bitField0_ & 2) != 0);
}
	/**
	 * @return The payload.
	 */
	@Override
	public com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload getPayload() {
		// Never returns null. An unset payload reads as the shared empty FlightPathPayload, so
		// callers need hasPayload to tell an absent payload from an empty one.
		return payload_ == null ? com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload.getDefaultInstance() : payload_;}
	@Override
	public com.dorvenia.planefinder.proto.pfFlightPath.PayloadOrBuilder getPayloadOrBuilder() {
		return payload_ == null ? com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload.getDefaultInstance() : payload_;
	}
	
	/**
	 * Cache for isInitialized. -1 means not yet computed, 0 means known incomplete and 1 means
	 * known complete. It stays valid because the fields are not changed after buildPartial returns
	 * the message.
	 */
	private byte memoizedIsInitialized = -1;
	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1) return true;
		if (isInitialized == 0) return false;
		
		// A message without success fails the check, and a payload that is present must itself be
		// complete. For example, success set with no payload gives 1, while a present but
		// incomplete payload gives 0.
		if (!hasSuccess() ) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (hasPayload()) {
			if (!getPayload().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		memoizedIsInitialized = 1;
		return true;
	}
	
	@Override
	public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
		// Writes only the fields whose presence bit is set, in field-number order, and then any
		// unknown fields kept from parsing so they survive a round trip.
		if (((bitField0_ & 1) != 0)) {
			output.writeBool(1, success_);
		}
		if (((bitField0_ & 2) != 0)) {output.writeMessage(2, getPayload());
		}
		getUnknownFields().writeTo(output);
	}
	@Override
	public int getSerializedSize() {
		// A memoizedSize of -1 means the size has not been computed. The sum mirrors writeTo field
		// by field, so the two methods must change together.
		int size = memoizedSize;
		if (size != -1) return size;
		size = 0;
		if (((bitField0_ & 1) != 0)) {
			size += com.google.protobuf.CodedOutputStream
				.computeBoolSize(1, success_);
		}
		if (((bitField0_ & 2) != 0)) {
			size += com.google.protobuf.CodedOutputStream
				.computeMessageSize(2, getPayload());
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSize = size;
		return size;
	}
	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		// Objects of another type fall back to the superclass comparison rather than returning
		// false directly.
		if (!(obj instanceof ResponseObject)) {
			return super.equals(obj);
		}
		ResponseObject other = (ResponseObject) obj;
		
		// Presence is compared before value, so a message with success explicitly set to false
		// differs from one where success is unset.
		if (hasSuccess() != other.hasSuccess()) return false;
		if (hasSuccess()) {
			if (getSuccess()
				!= other.getSuccess()) return false;
		}
		if (hasPayload() != other.hasPayload()) return false;
		if (hasPayload()) {
			if (!getPayload()
				.equals(other.getPayload())) return false;
		}
		if (!getUnknownFields().equals(other.getUnknownFields())) return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		// A stored 0 means the hash has not been computed yet.
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		int hash = 41;
		hash = (19 * hash) + getDescriptor().hashCode();
		if (hasSuccess()) {
			// Each present field mixes in its field number with multiplier 37 and then its value
			// with multiplier 53, so the same value in a different field gives a different hash.
			hash = (37 * hash) + 1;
			hash = (53 * hash) + Internal.hashBoolean(
				getSuccess());
		}
		if (hasPayload()) {
			hash = (37 * hash) + 2;
			hash = (53 * hash) + getPayload().hashCode();
		}
		hash = (29 * hash) + getUnknownFields().hashCode();
		memoizedHashCode = hash;
		return hash;
	}
	
	/**
	 * Every parseFrom overload delegates to PARSER. The stream-based ones go through
	 * GeneratedMessage helpers and declare IOException.
	 */
	public static ResponseObject parseFrom(
		ByteBuffer data)
		throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static ResponseObject parseFrom(
		ByteBuffer data,
		ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static ResponseObject parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static ResponseObject parseFrom(
		com.google.protobuf.ByteString data,
		ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static ResponseObject parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static ResponseObject parseFrom(
		byte[] data,
		ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static ResponseObject parseFrom(InputStream input)
		throws IOException {
		return GeneratedMessage
			.parseWithIOException(PARSER, input);
	}
	public static ResponseObject parseFrom(
		InputStream input,
		ExtensionRegistryLite extensionRegistry)
		throws IOException {
		return GeneratedMessage
			.parseWithIOException(PARSER, input, extensionRegistry);
	}
	/**
	 * Expects a varint length before the message bytes, so several messages can be read one after
	 * another from the same stream.
	 */
	public static ResponseObject parseDelimitedFrom(InputStream input)
		throws IOException {
		return GeneratedMessage
			.parseDelimitedWithIOException(PARSER, input);
	}
	
	public static ResponseObject parseDelimitedFrom(
		InputStream input,
		ExtensionRegistryLite extensionRegistry)
		throws IOException {
		return GeneratedMessage
			.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}
	public static ResponseObject parseFrom(
		com.google.protobuf.CodedInputStream input)
		throws IOException {
		return GeneratedMessage
			.parseWithIOException(PARSER, input);
	}
	public static ResponseObject parseFrom(
		com.google.protobuf.CodedInputStream input,
		ExtensionRegistryLite extensionRegistry)
		throws IOException {
		return GeneratedMessage
			.parseWithIOException(PARSER, input, extensionRegistry);
	}
	
	@Override
	public Builder newBuilderForType() { return newBuilder(); }
	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}
	public static Builder newBuilder(ResponseObject prototype) {
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}
	@Override
	public Builder toBuilder() {
		// The default instance yields a fresh empty builder and skips a merge that would copy
		// nothing. Any other message is merged into a new builder.
		return this == DEFAULT_INSTANCE
			? new Builder() : new Builder().mergeFrom(this);
	}
	
	@Override
	public Builder newBuilderForType(
		com.google.protobuf.AbstractMessage.BuilderParent parent) {
		// A builder created with a parent reports its changes to that parent. This is used when
		// this message is edited as a field inside another builder.
		Builder builder = new Builder(parent);
		return builder;
	}
	/**
	 * Protobuf type {@code com.dorvenia.planefinder.proto.pfFlightPath.ResponseObject}
	 */
	public static final class Builder extends
		GeneratedMessage.Builder<Builder> implements
		com.dorvenia.planefinder.proto.pfFlightPath.ResponseObjectOrBuilder {
		/**
		 * The Builder keeps its own fields and presence bits. The payload lives either in payload_
		 * or in payloadBuilder_, and payload_ is null whenever payloadBuilder_ exists.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return com.dorvenia.planefinder.proto.pfFlightPath.PfFlightPathProto.internal_static_pfFlightPath_ResponseObject_descriptor;
		}
		
		@Override
		@SuppressWarnings({"rawtypes"})
		public GeneratedMessage.FieldAccessorTable
			internalGetFieldAccessorTable() {
			GeneratedMessage.FieldAccessorTable accessor = com.dorvenia.planefinder.proto.pfFlightPath.PfFlightPathProto.internal_static_pfFlightPath_ResponseObject_fieldAccessorTable;
			accessor.ensureFieldAccessorsInitialized(ResponseObject.class, Builder.class);
			return accessor;
		}
		
		// Construct using com.dorvenia.planefinder.proto.pfFlightPath.ResponseObject.newBuilder()
		private Builder() {
			maybeForceBuilderInitialization();
		}
		
		private Builder(
			com.google.protobuf.AbstractMessage.BuilderParent parent) {
			super(parent);
			maybeForceBuilderInitialization();
		}
		private void maybeForceBuilderInitialization() {
			// When the library flag alwaysUseFieldBuilders is on, the payload's nested builder is
			// created up front instead of on first demand.
			if (GeneratedMessage
					.alwaysUseFieldBuilders) {
				internalGetPayloadFieldBuilder();
			}
		}
		/**
		 * clear_4, clear and clear_2 all forward to clear_3. Each returns the same builder under a
		 * different declared type.
		 */
		public GeneratedMessage.Builder clear_4() {
			return clear_3();
		}
		
		@Override
		public Builder clear() {
			return clear_3();
		}
		
		public MessageLite.Builder clear_2() {
			return clear_3();
		}
		
		public Builder clear_3() {
			// Resets inherited state first, then drops both presence bits and values. Disposing
			// payloadBuilder_ detaches it, so later edits to it no longer reach this builder.
			super.clear();
			bitField0_ = 0;
			success_ = false;
			payload_ = null;
			if (payloadBuilder_ != null) {
				payloadBuilder_.dispose();
				payloadBuilder_ = null;
			}
			return this;
		}
		
		@Override
		public Descriptors.Descriptor
		getDescriptorForType() {
			return com.dorvenia.planefinder.proto.pfFlightPath.PfFlightPathProto.internal_static_pfFlightPath_ResponseObject_descriptor;
		}
		@Override
		public ResponseObject getDefaultInstanceForType() {
			return ResponseObject.getDefaultInstance();
		}
		
		@Override
		public ResponseObject build() {
			// Throws when success is unset or a present payload is incomplete. buildPartial on its
			// own returns such a message without complaint.
			ResponseObject result = buildPartial();
			if (!result.isInitialized()) {
				throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
			}
			return result;
		}
		
		@Override
		public ResponseObject buildPartial() {
			ResponseObject result = new ResponseObject(this);
			// Skips the copy when nothing is set, leaving the new message with no presence bits.
			if (bitField0_ != 0) { buildPartial0(result); }
			onBuilt();
			return result;
		}
		
		private void buildPartial0(ResponseObject result) {
			// Copies only the fields whose bit is set, then ORs those bits into the result. For
			// example, bitField0_ 3 copies both fields and gives the result bits 3, while 2 copies
			// only the payload, built from payloadBuilder_ when one exists.
			int from_bitField0_ = bitField0_;
			int to_bitField0_ = 0;
			if (((from_bitField0_ & 1) != 0)) {
				result.success_ = success_;
				to_bitField0_ |= 1;
			}
			if (((from_bitField0_ & 2) != 0)) {
				result.payload_ = payloadBuilder_ == null
					? payload_
					: payloadBuilder_.build();
				to_bitField0_ |= 2;
			}
			result.bitField0_ |= to_bitField0_;
		}
		
		@Override
		public Builder mergeFrom(
			Message other) {
			// A ResponseObject takes the field-wise path below. Any other Message is merged
			// reflectively by the superclass.
			if (other instanceof ResponseObject) {
				return mergeFrom((ResponseObject)other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}
		
		public Builder mergeFrom(ResponseObject other) {
			// Merging the default instance changes nothing. Otherwise success overwrites the
			// current value, payload merges field by field into any existing payload, and unknown
			// fields are appended.
			if (other == ResponseObject.getDefaultInstance()) return this;
			if (other.hasSuccess()) {
				setSuccess(other.getSuccess());
			}
			if (other.hasPayload()) {
				mergePayload(other.getPayload());
			}
			this.mergeUnknownFields(other.getUnknownFields());
			onChanged();
			return this;
		}
		
		@Override
		public final boolean isInitialized() {
			// Applies the same rules as the message's isInitialized but recomputes them on every
			// call, because the builder can still change.
			if (!hasSuccess()) {
				return false;
			}
			if (hasPayload()) {
				if (!getPayload().isInitialized()) {
					return false;
				}
			}
			return true;
		}
		
		@Override
		public Builder mergeFrom(
			com.google.protobuf.CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) {
			// A null registry is rejected before any bytes are read.
			if (extensionRegistry == null) {
				throw new NullPointerException();
			}
			try {
				boolean done = false;
				while (!done) {
					// A tag is the field number shifted left three bits plus the wire type. So 8
					// is field 1 as a varint (1<<3|0) and 18 is field 2 length-delimited (2<<3|2).
					// A tag of 0 means the input ended.
					int tag = input.readTag();
					if (tag == 0) {
						done = true;
					} else if (tag == 8) {
						success_ = input.readBool();
						bitField0_ |= 1;
					} else if (tag == 18) {
						// Parses straight into the payload's nested builder, so a repeated field 2
						// in the stream merges into the earlier one rather than replacing it.
						input.readMessage(
							internalGetPayloadFieldBuilder().getBuilder(),
							extensionRegistry);
						bitField0_ |= 2;
					} else {
						// Any other tag is kept as an unknown field. A false return, as for an
						// end-group tag, stops the loop.
						if (!super.parseUnknownField(input, extensionRegistry, tag)) {
							done = true;
						}
					}
				}
			} catch (Throwable e) {
				// Parse errors are rethrown as their underlying I/O exception
				if (e instanceof InvalidProtocolBufferException) {
					// An InvalidProtocolBufferException is unwrapped so its underlying IOException
					// is thrown. Any other throwable is rethrown unchanged.
					throw sneakyThrow(((InvalidProtocolBufferException) e).unwrapIOException());
				}
				throw sneakyThrow(e);
			} finally {
				// Runs even when parsing fails, so listeners are told about the fields already
				// read.
				onChanged();
			}
			return this;
		}
		/**
		 * The builder's own presence bits, with the same meaning as in the message.
		 */
		private int bitField0_;
		
		private boolean success_ ;
		/**
		 * <code>required bool success = 1;</code>
		 * @return Whether the success field is set.
		 */
		@Override
		public boolean hasSuccess() {
			return ((bitField0_ & 1) != 0);
	}
		/**
		 * <code>required bool success = 1;</code>
		 * @return The success.
		 */
		@Override
		public boolean getSuccess() {
			return success_;
		}
		/**
		 * <code>required bool success = 1;</code>
		 * @param value The success to set.
		 * @return This builder for chaining.
		 */
		public Builder setSuccess(boolean value) {
			
			success_ = value;
			// Setting false still marks the field present, and presence is what the required check
			// tests.
			bitField0_ |= 1;
			onChanged();
			return this;
		}
		/**
		 * <code>required bool success = 1;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearSuccess() {
			// With the bit cleared, hasSuccess is false and build fails until success is set
			// again.
			bitField0_ = (bitField0_ & ~1);
			success_ = false;
			onChanged();
			return this;
		}
		
		private com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload payload_;
		private SingleFieldBuilder<
			com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload, com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload.Builder, com.dorvenia.planefinder.proto.pfFlightPath.PayloadOrBuilder> payloadBuilder_;
		/**
		 * @return Whether the payload field is set.
		 */
		@Override
		public boolean hasPayload() {
			return ((bitField0_ & 2) != 0);
		}
		/**
		 * @return The payload.
		 */
		@Override
		public com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload getPayload() {
			// Reads from the nested builder when one exists, because payload_ is then null.
			// Otherwise it returns the stored message or the empty default.
			if (payloadBuilder_ == null) {
				return payload_ == null ? com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload.getDefaultInstance() : payload_;
			} else {
				return payloadBuilder_.getMessage();
			}
		}
		public Builder setPayload(com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload value) {
			if (payloadBuilder_ == null) {
				// Null is rejected on this path. When a nested builder exists, the value goes
				// straight to setMessage instead.
				if (value == null) {
					throw new NullPointerException();
				}
				payload_ = value;
			} else {
				payloadBuilder_.setMessage(value);
			}
			bitField0_ |= 2;
			onChanged();
			return this;
		}
		public Builder setPayload(
			com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload.Builder builderForValue) {
			if (payloadBuilder_ == null) {
				payload_ = builderForValue.build();
			} else {
				payloadBuilder_.setMessage(builderForValue.build());
			}
			bitField0_ |= 2;
			onChanged();
			return this;
		}
		public Builder mergePayload(com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload value) {
			if (payloadBuilder_ == null) {
				// If a payload is already set and is not the empty default, the new value is
				// merged into it through the nested builder. Otherwise the new value simply
				// replaces payload_.
				if (((bitField0_ & 2) != 0) &&
					payload_ != null &&
					payload_ != com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload.getDefaultInstance()) {
					getPayloadBuilder().mergeFrom(value);
				} else {
					payload_ = value;
				}
			} else {
				payloadBuilder_.mergeFrom(value);
			}
			// On the merge path, getPayloadBuilder has already set the presence bit. Here the bit
			// is set when payload_ holds the new value.
			if (payload_ != null) {
				bitField0_ |= 2;
				onChanged();
			}
			return this;
		}
		public Builder clearPayload() {
			bitField0_ = (bitField0_ & ~2);
			payload_ = null;
			if (payloadBuilder_ != null) {
				payloadBuilder_.dispose();
				payloadBuilder_ = null;
			}
			onChanged();
			return this;
		}
		public com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload.Builder getPayloadBuilder() {
			// Marks the payload present before any edit, so just asking for the builder makes
			// hasPayload true and an empty payload is written.
			bitField0_ |= 2;
			onChanged();
			return internalGetPayloadFieldBuilder().getBuilder();
		}
		@Override
		public com.dorvenia.planefinder.proto.pfFlightPath.PayloadOrBuilder getPayloadOrBuilder() {
			if (payloadBuilder_ != null) {
				// Prefer the nested builder when one exists, else its message
				Object builderOrMessage = null;
				return (com.dorvenia.planefinder.proto.pfFlightPath.PayloadOrBuilder) (builderOrMessage == null ? payloadBuilder_.getMessageOrBuilder() : builderOrMessage);
			} else {
				return payload_ == null ?
					com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload.getDefaultInstance() : payload_;
			}
		}
		private SingleFieldBuilder<
			com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload, com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload.Builder, com.dorvenia.planefinder.proto.pfFlightPath.PayloadOrBuilder> 
			internalGetPayloadFieldBuilder() {
			// Created on first use from the current payload, with this builder as its parent.
			// payload_ is then nulled, so from here on the nested builder alone holds the value.
			if (payloadBuilder_ == null) {
				payloadBuilder_ = new SingleFieldBuilder<
					com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload, com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload.Builder, com.dorvenia.planefinder.proto.pfFlightPath.PayloadOrBuilder>(
						getPayload(),
						getParentForChildren(),
						isClean());
				payload_ = null;
			}
			return payloadBuilder_;
		}
	}
	
	private static final ResponseObject DEFAULT_INSTANCE;
	private static final Parser<ResponseObject> PARSER;
	static {
		// Checks the protobuf runtime on the class path against what this class expects, before
		// DEFAULT_INSTANCE or PARSER exist.
		RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC,
			4, 28,
			2, "",
			ResponseObject.class.getName());
		DEFAULT_INSTANCE = new ResponseObject();
		// parsePartialFrom returns whatever was read without checking required fields. On failure,
		// the exception carries buildPartial of the fields read so far.
		PARSER = new com.google.protobuf.AbstractParser<ResponseObject>() {
			@Override
			public ResponseObject parsePartialFrom(
				com.google.protobuf.CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) {
				Builder builder = newBuilder();
				try {
					builder.mergeFrom(input, extensionRegistry);
				} catch (Throwable e) {
					if (e instanceof InvalidProtocolBufferException) {
						((InvalidProtocolBufferException) e).setUnfinishedMessage(builder.buildPartial());
						throw sneakyThrow(e);
					}
					// Parse failures always leave here as InvalidProtocolBufferException: UninitializedMessageException is converted and a plain
					// IOException is wrapped with its message. Anything else is rethrown as is.
					if (e instanceof UninitializedMessageException) {
						InvalidProtocolBufferException parseError = ((UninitializedMessageException) e).asInvalidProtocolBufferException();
						parseError.setUnfinishedMessage(builder.buildPartial());
						throw sneakyThrow(parseError);
					}
					if (e instanceof IOException) {
						InvalidProtocolBufferException parseError = new InvalidProtocolBufferException(e.getMessage(), (IOException) e);
						parseError.setUnfinishedMessage(builder.buildPartial());
						throw sneakyThrow(parseError);
					}
					throw sneakyThrow(e);
				}
				return builder.buildPartial();
			}
		};
	}
	
	/**
	 * A shared message with no fields set. newBuilder starts from it, and getPayload-style readers
	 * compare against it.
	 */
	public static ResponseObject getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	public static Parser<ResponseObject> parser() {
		return PARSER;
	}
	
	@Override
	public Parser<ResponseObject> getParserForType() {
		return PARSER;
	}
	
	@Override
	public ResponseObject getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}
	
	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
