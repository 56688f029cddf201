/*
 * Immutable protobuf message with two optional fields, a boolean success (field 1) and a nested
 * PlanesPayload (field 2), plus the builder that creates and parses it. Every static parseFrom
 * overload delegates to PARSER, which fills a fresh builder from a CodedInputStream and returns
 * buildPartial of it. Field presence is tracked in bitField0_ (0x1 for success, 0x2 for payload),
 * and writeTo, getSerializedSize, equals and hashCode check those bits before reading a value.
 * isInitialized requires success to be present and any present payload to be initialized itself.
 */
package com.dorvenia.planefinder.proto.pfPlane;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

/**
 * Protobuf type {@code com.dorvenia.planefinder.proto.pfPlane.ResponseObject}
 */
public final class ResponseObject extends
    com.google.protobuf.GeneratedMessage implements
    // @@protoc_insertion_point(message_implements:com.dorvenia.planefinder.proto.pfPlane.ResponseObject)
    com.dorvenia.planefinder.proto.pfPlane.ResponseObjectOrBuilder {

    /**
     * These numbers match the wire tags read in the builder's mergeFrom: tag 8 is field 1 with
     * varint wire type (1<<3|0), and tag 18 is field 2 length-delimited (2<<3|2).
     */
    public static final int SUCCESS_FIELD_NUMBER = 1;

    public static final int PAYLOAD_FIELD_NUMBER = 2;

    private static final long serialVersionUID = 0L;

    /**
     * Shared empty message; toBuilder and the builder's mergeFrom compare against it by identity
     * to skip copying.
     */
    private static final com.dorvenia.planefinder.proto.pfPlane.ResponseObject DEFAULT_INSTANCE;

    private static final com.google.protobuf.Parser<ResponseObject> PARSER;

    static {
        // Runs at class load, before PARSER and DEFAULT_INSTANCE exist; an incompatible protobuf
        // runtime makes class initialization fail here.
        com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC,
                4, 28,
                2, "",
                ResponseObject.class.getName()
        );

        // parsePartialFrom does not check that success is present; AbstractParser's public
        // parseFrom methods check initialization on the result afterwards.
        PARSER = new com.google.protobuf.AbstractParser<ResponseObject>() {
            @Override
            public ResponseObject parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder builder = ResponseObject.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // Every failure path attaches the fields read so far via buildPartial, so a
                    // caller catching the exception can still inspect the partial message.
                    e.setUnfinishedMessage(builder.buildPartial());
                    throw e;
                } catch (com.google.protobuf.UninitializedMessageException e) {
                    // Converted so callers only ever see InvalidProtocolBufferException from this
                    // method.
                    com.google.protobuf.InvalidProtocolBufferException exception = e.asInvalidProtocolBufferException();
                    exception.setUnfinishedMessage(builder.buildPartial());
                    throw exception;
                } catch (java.io.IOException e) {
                    // Any other I/O failure is wrapped with its message and cause kept.
                    com.google.protobuf.InvalidProtocolBufferException exception =
                            new com.google.protobuf.InvalidProtocolBufferException(e.getMessage(), e);
                    exception.setUnfinishedMessage(builder.buildPartial());
                    throw exception;
                }
                // buildPartial rather than build, so a missing success field does not throw at
                // this point.
                return builder.buildPartial();
            }
        };

        DEFAULT_INSTANCE = new com.dorvenia.planefinder.proto.pfPlane.ResponseObject();
    }

    /**
     * Presence bits: 0x1 means success was set, 0x2 means payload was set; only the builder's
     * buildPartial0 writes them.
     */
    private int bitField0_;

    /**
     * Defaults to false, so getSuccess alone cannot tell an absent field from an explicit false;
     * hasSuccess does.
     */
    private boolean success_ = false;

    /**
     * Null when absent; the getters substitute the PlanesPayload default instance.
     */
    private com.dorvenia.planefinder.proto.pfPlane.PlanesPayload payload_;

    /**
     * Cache for isInitialized: -1 not yet computed, 0 false, 1 true. Caching works because the
     * message cannot change after construction.
     */
    private byte memoizedIsInitialized = -1;

    // Use ResponseObject.newBuilder() to construct.
    private ResponseObject(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        // The base constructor takes the builder's unknown fields; the known fields are copied
        // afterwards by buildPartial0.
        super(builder);
    }

    private ResponseObject() {}

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return com.dorvenia.planefinder.proto.pfPlane.PlaneProto.internal_static_pfPlane_ResponseObject_descriptor;
    }

    public static com.dorvenia.planefinder.proto.pfPlane.ResponseObject getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<ResponseObject> parser() {
        return PARSER;
    }

    public static ResponseObject parseFrom(java.nio.ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ResponseObject parseFrom(java.nio.ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ResponseObject parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ResponseObject parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ResponseObject parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ResponseObject parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ResponseObject parseFrom(java.io.InputStream input) throws java.io.IOException {
        return com.google.protobuf.GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static ResponseObject parseFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return com.google.protobuf.GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ResponseObject parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        return com.google.protobuf.GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static ResponseObject parseDelimitedFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return com.google.protobuf.GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ResponseObject parseFrom(com.google.protobuf.CodedInputStream input) throws java.io.IOException {
        return com.google.protobuf.GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static ResponseObject parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return com.google.protobuf.GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder newBuilder() {
        // toBuilder on the default instance yields an empty builder with no merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder newBuilder(ResponseObject prototype) {
        // Starts empty and copies only the fields present in prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder toBuilder() {
        // The default instance has no fields to copy, so its merge is skipped.
        return this == DEFAULT_INSTANCE
                ? new com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder() : new com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder().mergeFrom(this);
    }

    @Override
    public com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder newBuilderForType(
            com.google.protobuf.AbstractMessage.BuilderParent parent) {
        // The parent is notified when this nested builder changes.
        return new com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder(parent);
    }

    @Override
    public com.dorvenia.planefinder.proto.pfPlane.ResponseObject getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public com.google.protobuf.Parser<ResponseObject> getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasSuccess() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public boolean getSuccess() {
        return success_;
    }

    @Override
    public boolean hasPayload() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    @Override
    public com.dorvenia.planefinder.proto.pfPlane.PlanesPayload getPayload() {
        // Never returns null: an absent payload reads as the PlanesPayload default instance, so
        // use hasPayload to tell absence from an empty payload.
        return payload_ == null ? com.dorvenia.planefinder.proto.pfPlane.PlanesPayload.getDefaultInstance() : payload_;
    }

    @Override
    public com.dorvenia.planefinder.proto.pfPlane.PayloadOrBuilder getPayloadOrBuilder() {
        return payload_ == null ? com.dorvenia.planefinder.proto.pfPlane.PlanesPayload.getDefaultInstance() : payload_;
    }

    @Override
    public final boolean isInitialized() {
        // A cached 1 or 0 returns at once; only the first call walks the fields.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }

        if (isInitialized == 0) {
            return false;
        }

        // success is the only field whose absence alone makes the message uninitialized.
        if (!hasSuccess()) {
            memoizedIsInitialized = 0;
            return false;
        }

        // A present payload must itself be initialized; an absent one is not checked.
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
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        // Fields go out in field-number order, and absent ones are left out entirely; unknown
        // fields read during parsing are written back last.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeBool(1, success_);
        }

        if (((bitField0_ & 0x00000002) != 0)) {
            output.writeMessage(2, getPayload());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1 and is filled on the first call; the message cannot change, so
        // the size stays valid.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            // Example: field 1 needs one tag byte and one value byte, so computeBoolSize(1, true)
            // and computeBoolSize(1, false) both add 2.
            size += com.google.protobuf.CodedOutputStream.computeBoolSize(1, success_);
        }

        if (((bitField0_ & 0x00000002) != 0)) {
            // Adds the tag byte, the length varint and the nested payload's own serialized size.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, getPayload());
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
        // Any other type falls back to the base class equality.
        if (!(obj instanceof com.dorvenia.planefinder.proto.pfPlane.ResponseObject)) {
            return super.equals(obj);
        }
        com.dorvenia.planefinder.proto.pfPlane.ResponseObject other = (com.dorvenia.planefinder.proto.pfPlane.ResponseObject) obj;

        // Presence is compared before values, so an absent success never equals an explicit false.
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
        // A value of 0 means not yet computed; a hash that really is 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // The descriptor hash is mixed in first, and each present field then adds its number and
        // its value.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasSuccess()) {
            hash = (37 * hash) + SUCCESS_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(getSuccess());
        }
        if (hasPayload()) {
            hash = (37 * hash) + PAYLOAD_FIELD_NUMBER;
            hash = (53 * hash) + getPayload().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        com.google.protobuf.GeneratedMessage.FieldAccessorTable fieldAccessorTable =
                com.dorvenia.planefinder.proto.pfPlane.PlaneProto.internal_static_pfPlane_ResponseObject_fieldAccessorTable;
        // Links reflective field access to this class and its builder on first use.
        fieldAccessorTable.ensureFieldAccessorsInitialized(
                com.dorvenia.planefinder.proto.pfPlane.ResponseObject.class, com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder.class);
        return fieldAccessorTable;
    }

    /**
     * Protobuf type {@code com.dorvenia.planefinder.proto.pfPlane.ResponseObject}
     */
    public static final class ResponseObjectBuilder extends
            com.google.protobuf.GeneratedMessage.Builder<ResponseObjectBuilder> implements
            // @@protoc_insertion_point(builder_implements:com.dorvenia.planefinder.proto.pfPlane.ResponseObject)
            com.dorvenia.planefinder.proto.pfPlane.ResponseObjectOrBuilder {

        /**
         * Same bit layout as the message's bitField0_, copied over in buildPartial0.
         */
        private int bitField0_;

        private boolean success_;

        private com.dorvenia.planefinder.proto.pfPlane.PlanesPayload payload_;

        /**
         * Created lazily; once it exists it owns the payload and payload_ is kept null, so exactly
         * one of the two holds the current value.
         */
        private SingleFieldBuilder<
                com.dorvenia.planefinder.proto.pfPlane.PlanesPayload, com.dorvenia.planefinder.proto.pfPlane.PlanesPayload.PlanesPayloadBuilder, com.dorvenia.planefinder.proto.pfPlane.PayloadOrBuilder> payloadBuilder_;

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return com.dorvenia.planefinder.proto.pfPlane.PlaneProto.internal_static_pfPlane_ResponseObject_descriptor;
        }

        @Override
        public com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            com.google.protobuf.GeneratedMessage.FieldAccessorTable fieldAccessorTable =
                    com.dorvenia.planefinder.proto.pfPlane.PlaneProto.internal_static_pfPlane_ResponseObject_fieldAccessorTable;
            fieldAccessorTable.ensureFieldAccessorsInitialized(
                    com.dorvenia.planefinder.proto.pfPlane.ResponseObject.class, com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder.class);
            return fieldAccessorTable;
        }

        // Construct using com.dorvenia.planefinder.proto.pfPlane.ResponseObject.newBuilder()
        private ResponseObjectBuilder() {
            maybeForceBuilderInitialization();
        }

        private ResponseObjectBuilder(com.google.protobuf.AbstractMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // When this protobuf flag is on, the payload field builder is created eagerly instead
            // of on first access.
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
                internalGetPayloadFieldBuilder();
            }
        }

        @Override
        public com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder clear() {
            super.clear();
            // Clearing the bits makes both fields absent; the values are reset so later reads
            // return the defaults.
            bitField0_ = 0;
            success_ = false;
            payload_ = null;
            if (payloadBuilder_ != null) {
                // Detaches the nested builder from this parent before dropping it.
                payloadBuilder_.dispose();
                payloadBuilder_ = null;
            }
            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return com.dorvenia.planefinder.proto.pfPlane.PlaneProto.internal_static_pfPlane_ResponseObject_descriptor;
        }

        @Override
        public com.dorvenia.planefinder.proto.pfPlane.ResponseObject getDefaultInstanceForType() {
            return com.dorvenia.planefinder.proto.pfPlane.ResponseObject.getDefaultInstance();
        }

        @Override
        public com.dorvenia.planefinder.proto.pfPlane.ResponseObject build() {
            com.dorvenia.planefinder.proto.pfPlane.ResponseObject result = buildPartial();
            // Throws UninitializedMessageException when success is absent or a present payload is
            // uninitialized.
            if (!result.isInitialized()) {
                throw com.google.protobuf.AbstractMessage.Builder
                        .newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public com.dorvenia.planefinder.proto.pfPlane.ResponseObject buildPartial() {
            com.dorvenia.planefinder.proto.pfPlane.ResponseObject result = new com.dorvenia.planefinder.proto.pfPlane.ResponseObject(this);
            // With no bits set, nothing is copied and the result keeps its defaults.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(com.dorvenia.planefinder.proto.pfPlane.ResponseObject result) {
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.success_ = success_;
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                // When the field builder exists it holds the value, so it is built here; otherwise
                // payload_ is used as is.
                result.payload_ = payloadBuilder_ == null ? payload_ : payloadBuilder_.build();
                to_bitField0_ |= 0x00000002;
            }
            // ORed into the result's bits, which start at 0 on a freshly constructed message.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder mergeFrom(Message other) {
            if (other instanceof com.dorvenia.planefinder.proto.pfPlane.ResponseObject) {
                return mergeFrom((com.dorvenia.planefinder.proto.pfPlane.ResponseObject) other);
            } else {
                // Other message types are merged through the base class.
                super.mergeFrom(other);
                return this;
            }
        }

        public com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder mergeFrom(com.dorvenia.planefinder.proto.pfPlane.ResponseObject other) {
            // The default instance holds no fields, so merging it changes nothing.
            if (other == com.dorvenia.planefinder.proto.pfPlane.ResponseObject.getDefaultInstance()) return this;
            if (other.hasSuccess()) {
                // success is overwritten by the incoming value, while payload is merged field by
                // field into any existing one.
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
            // Same rules as the message's isInitialized, but without a cache because the builder
            // can still change.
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
        public com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder mergeFrom(
                com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            if (extensionRegistry == null) {
                // A null registry is rejected before any input is read.
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    // readTag returns 0 at the end of input, which ends the loop normally.
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        success_ = input.readBool();
                        bitField0_ |= 0x00000001;
                    } else if (tag == 18) {
                        // Reads into the payload's nested builder, so a field 2 that appears twice
                        // on the wire merges into the earlier one instead of replacing it.
                        input.readMessage(internalGetPayloadFieldBuilder().getBuilder(), extensionRegistry);
                        bitField0_ |= 0x00000002;
                    } else {
                        // Unrecognized tags are kept as unknown fields; parseUnknownField returns
                        // false on an end-group tag, which also stops the loop.
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // If the parse error wraps an underlying IOException, that exception is rethrown
                // instead.
                throw e.unwrapIOException();
            } finally {
                // Runs on success and failure alike, so listeners see fields set before an error.
                onChanged();
            }
            return this;
        }

        @Override
        public boolean hasSuccess() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public boolean getSuccess() {
            return success_;
        }

        public com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder setSuccess(boolean value) {

            success_ = value;
            // Setting false still marks the field present, which differs from clearSuccess.
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        public com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder
        clearSuccess() {
            // Clears only bit 0x1, leaving the payload bit unchanged.
            bitField0_ = (bitField0_ & ~0x00000001);
            success_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean hasPayload() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        @Override
        public com.dorvenia.planefinder.proto.pfPlane.PlanesPayload getPayload() {
            if (payloadBuilder_ == null) {
                // Reads from payload_ or from the field builder, whichever currently holds the
                // value.
                return payload_ == null ? com.dorvenia.planefinder.proto.pfPlane.PlanesPayload.getDefaultInstance() : payload_;
            } else {
                return payloadBuilder_.getMessage();
            }
        }

        public com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder setPayload(com.dorvenia.planefinder.proto.pfPlane.PlanesPayload value) {
            if (payloadBuilder_ == null) {
                if (value == null) {
                    // A null value is rejected here when no field builder exists yet.
                    throw new NullPointerException();
                }
                payload_ = value;
            } else {
                payloadBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        public com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder setPayload(
                com.dorvenia.planefinder.proto.pfPlane.PlanesPayload.PlanesPayloadBuilder builderForValue) {
            if (payloadBuilder_ == null) {
                // builderForValue is built immediately, so later changes to that builder are not
                // reflected in this one.
                payload_ = builderForValue.build();
            } else {
                payloadBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        public com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder mergePayload(com.dorvenia.planefinder.proto.pfPlane.PlanesPayload value) {
            if (payloadBuilder_ == null) {
                // Merges into the existing payload only when it is present, non-null and not the
                // default instance; otherwise the incoming value is stored as is. Example: with no
                // payload set yet, value is kept directly without copying.
                if (((bitField0_ & 0x00000002) != 0) && payload_ != null && payload_ != com.dorvenia.planefinder.proto.pfPlane.PlanesPayload.getDefaultInstance()) {
                    getPayloadBuilder()
                            .mergeFrom(value);
                } else {
                    payload_ = value;
                }
            } else {
                payloadBuilder_.mergeFrom(value);
            }
            if (payload_ != null) {
                bitField0_ |= 0x00000002;
                onChanged();
            }
            return this;
        }

        public com.dorvenia.planefinder.proto.pfPlane.ResponseObject.ResponseObjectBuilder
        clearPayload() {
            // Clears bit 0x2 and drops both holders, so getPayload returns the default instance
            // again.
            bitField0_ = (bitField0_ & ~0x00000002);
            payload_ = null;
            if (payloadBuilder_ != null) {
                payloadBuilder_.dispose();
                payloadBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public com.dorvenia.planefinder.proto.pfPlane.PlanesPayload.PlanesPayloadBuilder
        getPayloadBuilder() {
            // Marks payload present even if the returned builder is never edited, so a later build
            // writes field 2, possibly empty.
            bitField0_ |= 0x00000002;
            onChanged();
            return internalGetPayloadFieldBuilder().getBuilder();
        }

        @Override
        public com.dorvenia.planefinder.proto.pfPlane.PayloadOrBuilder getPayloadOrBuilder() {
            // With a field builder present, the result is a live view that follows later edits to
            // the nested builder.
            if (payloadBuilder_ != null) {
                // prefer the nested builder if one exists, else the held message
                Object builder = null;
                return (com.dorvenia.planefinder.proto.pfPlane.PayloadOrBuilder) (builder == null ? payloadBuilder_.getMessageOrBuilder() : builder);
            } else {
                return payload_ == null ?
                        com.dorvenia.planefinder.proto.pfPlane.PlanesPayload.getDefaultInstance() : payload_;
            }
        }

        private SingleFieldBuilder<
                com.dorvenia.planefinder.proto.pfPlane.PlanesPayload, com.dorvenia.planefinder.proto.pfPlane.PlanesPayload.PlanesPayloadBuilder, com.dorvenia.planefinder.proto.pfPlane.PayloadOrBuilder>
        internalGetPayloadFieldBuilder() {
            // The new field builder starts from the current payload value and this builder's clean
            // state.
            if (payloadBuilder_ == null) {
                payloadBuilder_ = new SingleFieldBuilder<
                        com.dorvenia.planefinder.proto.pfPlane.PlanesPayload, com.dorvenia.planefinder.proto.pfPlane.PlanesPayload.PlanesPayloadBuilder, com.dorvenia.planefinder.proto.pfPlane.PayloadOrBuilder>(
                        getPayload(),
                        getParentForChildren(),
                        isClean());
                // payload_ is nulled so that the field builder becomes the only holder of the
                // value.
                payload_ = null;
            }
            return payloadBuilder_;
        }

    }

}
