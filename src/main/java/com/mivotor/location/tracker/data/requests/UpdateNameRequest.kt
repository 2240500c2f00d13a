package com.mivotor.location.tracker.data.requests

import json.JsonName

data class UpdateNameRequest(
    @JsonName(name = "name") val name: String)
